/*
 * Handles taps on the flashlight screen's switches by flipping state flags on the shared
 * FlashLightActivity and updating its views to match. Each branch checks its flag, slides the
 * switch image with a 100 ms animation, swaps drawables and view visibilities, then starts or
 * stops the light. The blinking modes start by posting a runnable to the activity's handler and
 * stop by removing that same runnable, so each mode must post and remove the same one. The
 * flashlight branch also stores its off state in shared preferences.
 */
package app.ui.handlers

import android.content.SharedPreferences
import android.hardware.camera2.CameraAccessException
import android.os.Handler
import android.os.Looper
import android.view.View
import com.dalvodex.id.name.announcer.callernamespeaker.R
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashLightActivity

// mode 0 toggles the flashlight, 1 toggles SOS blinking, anything else toggles LED blinking
class FlashModeClickListener(
    val activity: FlashLightActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // When arrowDown is set, resetMovableImage runs before turnOnFlash, and no preference
            // is written on this path.
            0 -> if (activity.arrowDown) {
                activity.resetMovableImage()
                activity.turnOnFlash()
            } else {
                // The target y is the parent height minus the image height, which puts the image's
                // bottom on the parent's bottom edge. For example, a 600 px parent and a 200 px
                // image give y = 400.
                activity.movableImageView
                    .animate()
                    .y(((activity.movableImageView.parent as View).height - activity.movableImageView.height).toFloat())
                    .setDuration(100)
                    .start()
                activity.movableImageView.setImageResource(R.drawable.center_light_1)
                activity.arrowDown = true
                activity.movableImageViewarrowdown.visibility = View.GONE
                activity.movableImageViewarrow.visibility = View.VISIBLE
                activity.turnOffFlash()
                // commit writes synchronously, so "flashon" is stored as false before onClick
                // returns.
                val editor = activity.mPref.editor as SharedPreferences.Editor
                editor.putBoolean("flashon", false)
                editor.commit()
            }

            1 -> if (activity.sosActive) {
                activity.switchButtonSos.visibility = View.GONE
                activity.switchButtonsosonof.visibility = View.VISIBLE
                activity.SosImageView
                    .animate()
                    .x(0f)
                    .setDuration(100)
                    .start()
                activity.SosImageView.setImageResource(R.drawable.switch_off)
                activity.sosActive = false
                // removeCallbacks only drops pending posts of the runnable, and the torch may
                // still be lit, so it is switched off when torchOn is true.
                activity.handler.removeCallbacks(activity.blinkOnRunnable)
                if (activity.torchOn) {
                    activity.turnOffTorch()
                }
            } else {
                // The target x is the parent width minus the switch width, which aligns the switch
                // to the right edge. For example, 300 and 120 give x = 180.
                activity.SosImageView
                    .animate()
                    .x(((activity.SosImageView.parent as View).width - activity.SosImageView.width).toFloat())
                    .setDuration(100)
                    .start()
                activity.SosImageView.setImageResource(R.drawable.switch_on)
                activity.sosActive = true
                activity.switchButtonSos.visibility = View.VISIBLE
                activity.switchButtonsosonof.visibility = View.GONE
                try {
                    // Only the first camera id is taken. If access fails, the trace is printed,
                    // cameraId keeps its old value, and blinking is still posted.
                    activity.cameraId = activity.cameraManager.cameraIdList[0]
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
                activity.handler.post(activity.blinkOnRunnable)
            }

            else -> if (activity.cdledActive) {
                activity.switchButtonTextledon.visibility = View.GONE
                activity.switchButtonTextledoff.visibility = View.VISIBLE
                activity.movableImageViewled
                    .animate()
                    .x(0f)
                    .setDuration(100)
                    .start()
                activity.movableImageViewled.setImageResource(R.drawable.switch_off)
                activity.cdledActive = false
                // This mode uses blinkOffRunnable, not blinkOnRunnable, so stopping it leaves SOS
                // blinking untouched.
                activity.handler.removeCallbacks(activity.blinkOffRunnable)
                if (activity.torchOn) {
                    activity.turnOffTorch()
                }
            } else {
                activity.movableImageViewled
                    .animate()
                    .x(((activity.movableImageViewled.parent as View).width - activity.movableImageViewled.width).toFloat())
                    .setDuration(100)
                    .start()
                activity.movableImageViewled.setImageResource(R.drawable.switch_on)
                activity.cdledActive = true
                activity.switchButtonTextledon.visibility = View.VISIBLE
                activity.switchButtonTextledoff.visibility = View.GONE
                try {
                    activity.cameraId = activity.cameraManager.cameraIdList[0]
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
                activity.handler.post(activity.blinkOffRunnable)
            }
        }
    }
}

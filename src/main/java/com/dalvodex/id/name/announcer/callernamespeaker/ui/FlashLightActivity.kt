/*
 * An Android screen that drives the camera torch through CameraManager. onCreate binds the views,
 * stores in cameraId the first camera that reports a flash unit, and, if the "flashon" preference
 * is true, resets the image and lights the torch. It then gives each of three cards its own
 * FlashModeClickListener, built with an index of 0, 1 or 2. Every torch method works on cameraId
 * and skips the torch call when it is null. One main-looper handler carries blinkOnRunnable and
 * blinkOffRunnable, and onPause removes both and switches off a torch that torchOn marks as lit.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.dalvodex.id.name.announcer.callernamespeaker.R

import androidx.appcompat.app.AppCompatActivity

import storage.PreferenceStore

import app.ui.handlers.FlashBlinkRunnable
import app.ui.handlers.FlashModeClickListener

class FlashLightActivity : AppCompatActivity() {

    lateinit var movableImageView: ImageView
    lateinit var movableImageViewarrow: ImageView
    lateinit var movableImageViewarrowdown: ImageView
    lateinit var cdledCardview: CardView
    lateinit var flightCardview: CardView
    lateinit var flashIcon: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var labelText: TextView
    lateinit var hintText: TextView
    lateinit var SosImageView: ImageView
    lateinit var SosCardview: CardView
    lateinit var movableImageViewled: ImageView
    lateinit var switchButtonSos: TextView
    lateinit var switchButtonsosonof: TextView
    lateinit var switchButtonTextledon: TextView
    lateinit var switchButtonTextledoff: TextView
    lateinit var mPref: PreferenceStore
    lateinit var cameraManager: CameraManager
    /**
     * Stays null until onCreate finds a camera whose FLASH_INFO_AVAILABLE is true; every
     * setTorchMode call below sits inside cameraId?.let, so null means no torch change.
     */
    var cameraId: String? = null

    var sosActive = false
    var cdledActive = false
    var arrowDown = false
    // One handler for both blink modes, so either mode can remove its own runnable.
    @JvmField var handler = Handler(Looper.getMainLooper())
    /**
     * Within this class only turnOnTorch sets this true and only turnOffTorch sets it false;
     * onPause reads it to decide whether to switch the torch off.
     */
    @JvmField var torchOn = false

    /**
     * Both runnables keep this activity, with index 0 and index 1, and are queued on the shared
     * handler, which is why onPause can remove each one by reference.
     */
    val blinkOnRunnable = FlashBlinkRunnable(this, 0)
    val blinkOffRunnable = FlashBlinkRunnable(this, 1)

    /**
     * Animates the image to y = 0 over 100 ms, swaps in the centre drawable and shows the down
     * arrow instead of the up arrow, so the views match arrowDown = false.
     */
    fun resetMovableImage() {
        movableImageView.animate()
            .y(0f)
            .setDuration(100)
            .start()
        movableImageView.setImageResource(R.drawable.center_light_0)
        arrowDown = false
        movableImageViewarrowdown.visibility = View.VISIBLE
        movableImageViewarrow.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_light)
        movableImageView = findViewById(R.id.imgFlashLight)
        movableImageViewarrow = findViewById(R.id.imgFlashLightArrow)
        movableImageViewarrowdown = findViewById(R.id.imgFlashLightArrow_down)
        flashIcon = findViewById(R.id.flash_icon)
        titleText = findViewById(R.id.txtFlashLightOff)
        subtitleText = findViewById(R.id.txtFlashLightOffdsc)
        labelText = findViewById(R.id.text2)
        hintText = findViewById(R.id.text3)
        SosImageView = findViewById(R.id.sosimage)
        SosCardview = findViewById(R.id.constraint11)
        movableImageViewled = findViewById(R.id.ledimage)
        switchButtonSos = findViewById(R.id.switchButtonSos)
        switchButtonsosonof = findViewById(R.id.switchButtonsosonof)
        switchButtonTextledon = findViewById(R.id.switchButtonTextledon)
        switchButtonTextledoff = findViewById(R.id.switchButtonTextledoff)
        cdledCardview = findViewById(R.id.constraint10)
        flightCardview = findViewById(R.id.constraint)
        // Built before the flash check because the "flashon" lookup below reads its preferences.
        mPref = PreferenceStore(this)

        // All camera setup and every card listener depend on this feature; without it the code
        // falls through to the log and toast at the end, and the cards get no click listeners.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            SosImageView.x
            cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                try {
                    // Takes the first id in cameraIdList order whose characteristics report a
                    // flash; with ids "0" and "1" both having one, cameraId becomes "0". A missing
                    // value is null, and null == true is false, so that camera is passed over.
                    for (camId in cameraManager.cameraIdList) {
                        val cameraCharacteristics = cameraManager.getCameraCharacteristics(camId)
                        val isFlashAvailable =
                            cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                        if (isFlashAvailable == true) {
                            cameraId = camId
                            break
                        }
                    }
                    // With no flash camera found, cameraId stays null and the later torch calls
                    // change nothing.
                    if (cameraId == null) {
                        Log.e("FlashLightActivity", "No camera with flash found.")
                    }
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            } else {
                Log.e("FlashLightActivity", "Device doesn't have a camera flash.")
            }
            // Restores a lit torch on start; turnOnFlash does not set torchOn.
            if ((mPref.preferences as SharedPreferences).getBoolean("flashon", false)) {
                resetMovableImage()
                turnOnFlash()
            }
            // Each card gets its own listener built with this activity and a distinct index: 0 for
            // this card, 1 for the SOS card, 2 for cdledCardview.
            flightCardview.setOnClickListener(FlashModeClickListener(this, 0))
            SosCardview.setOnClickListener(FlashModeClickListener(this, 1))
            cdledCardview.setOnClickListener(FlashModeClickListener(this, 2))
            // Returning here skips the no-flash log and toast, which are meant only for devices
            // without the feature.
            return
        }
        Log.e("FlashLightActivity", "Device doesn't have a camera flash.")
        Toast.makeText(this, "Device doesn't have a camera flash.", Toast.LENGTH_LONG).show()
    }

    /**
     * The torch is switched off after super.onBackPressed() runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        turnOffFlash()
    }

    /**
     * torchOn is set false even when cameraId is null; if setTorchMode throws, the assignment is
     * skipped and torchOn keeps its old value.
     */
    fun turnOffTorch() {
        try {
            cameraId?.let {
                cameraManager.setTorchMode(it, false)
            }
            torchOn = false
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the camera's characteristics again before switching off and logs when that camera has
     * no flash unit; torchOn is left as it is.
     */
    fun turnOffFlash() {
        try {
            cameraId?.let {
                val cm = cameraManager.getCameraCharacteristics(it)
                if (cm != null && cm.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                    cameraManager.setTorchMode(it, false)
                } else {
                    Log.e("FlashlightBlinker", "Camera $it does not have a flash unit.")
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Checks only the device feature, not the camera's characteristics, and shows a toast as well
     * as a log when the feature is missing.
     */
    fun turnOnFlash() {
        try {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                cameraId?.let {
                    cameraManager.setTorchMode(it, true)
                }
            } else {
                Log.e("FlashLightActivity", "Device doesn't have a camera flash.")
                Toast.makeText(this, "Device doesn't have a camera flash.", Toast.LENGTH_LONG).show()
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Removes both blink runnables so neither runs from the queue after the pause, and switches
     * off a torch that torchOn marks as lit; any exception raised here is caught so the pause goes
     * on.
     */
    override fun onPause() {
        super.onPause()
        try {
            handler.removeCallbacks(blinkOnRunnable)
            if (torchOn) {
                turnOffTorch()
            }
            handler.removeCallbacks(blinkOffRunnable)
            if (torchOn) {
                turnOffTorch()
            }
        } catch (exception: Exception) {
            exception.message
        }
    }

    companion object {
        @JvmStatic
        fun turnOnTorch(flashLightActivity: FlashLightActivity) {
            try {
                if (flashLightActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    flashLightActivity.cameraId?.let {
                        val cameraCharacteristics =
                            flashLightActivity.cameraManager.getCameraCharacteristics(it)
                        val isFlashAvailable =
                            cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                        if (isFlashAvailable == true) {
                            flashLightActivity.cameraManager.setTorchMode(it, true)
                            flashLightActivity.torchOn = true
                            return
                        }
                        Log.e("FlashLightActivity", "Camera $it does not have a flash unit.")
                        return
                    }
                    return
                }
                Log.e("FlashLightActivity", "Device doesn't have a camera flash.")
                Toast.makeText(
                    flashLightActivity,
                    "Device doesn't have a camera flash.",
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                Log.e(
                    "FlashLightActivity",
                    "Camera ${flashLightActivity.cameraId} has no flashlight",
                    e
                )
            }
        }
    }
}

/*
 * Controls the camera torch through static state. The constructor stores the CameraManager and the
 * first camera id, while stop and release end any scheduled blinking and turn the torch off.
 * Because the fields are static, creating another instance replaces the manager and id for every
 * caller.
 */
package flash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

/**
 * The torch blinked while the phone rings. State is static so that the broadcast that starts the
 * blinking and the later one that stops it share it.
 */
public final class FlashController {
    public static CameraManager cameraManager;
    public static String cameraId;
    public static boolean torchOn;
    public static Handler handler;
    public static Runnable blinkTask;

    /**
     * Looks up the camera service and its first camera.
     */
    public FlashController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = cameraManager.getCameraIdList();
            // A device with no cameras stores null, which stop checks before touching the torch.
            cameraId = ids.length > 0 ? ids[0] : null;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the blinking and switches the torch off if it is lit.
     */
    public static void stop() {
        if (handler != null && blinkTask != null) {
            handler.removeCallbacks(blinkTask);
        }
        if (torchOn && cameraManager != null && cameraId != null) {
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        // Reset even when setTorchMode failed or was skipped, so a later stop does not try to
        // switch the torch off again.
        torchOn = false;
    }

    /**
     * Stops and lets go of the handler and the blink task.
     */
    public static void release() {
        stop();
        handler = null;
        blinkTask = null;
    }
}

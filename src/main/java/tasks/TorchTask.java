/*
 * Flips FlashController's torch flag, applies it and reposts itself after 500 ms. It keeps
 * blinking until it is removed from FlashController.handler.
 */
package tasks;

import android.hardware.camera2.CameraAccessException;

import flash.FlashController;

/**
 * Kind 2: the ringing blink. Toggles the torch of FlashController and posts itself again.
 */
public final class TorchTask implements Runnable {
    public final int kind;

    public TorchTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                try {
                    FlashController.torchOn = !FlashController.torchOn;
                    FlashController.cameraManager.setTorchMode(FlashController.cameraId, FlashController.torchOn);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // The repost happens even when setting the torch failed, so the blink timing
                // carries on.
                FlashController.handler.postDelayed(this, 500L);
        }
    }
}

/*
 * Runs cleanup on its own thread once CallServices stops, reading and updating the service's
 * volumeRestored and torchOn flags.
 */
package threads;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

/**
 * Kind 2: runs after the call service stops. Puts back the ring volume it lowered and switches off
 * the torch it may have left lit.
 */
public final class ServiceStopThread extends Thread {
    public final int kind;
    public final CallServices service;

    public ServiceStopThread(int kind, CallServices service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // The flag keeps the volume from being restored again when the service has already
                // done it.
                if (!this.service.volumeRestored) {
                    this.service.restoreVolume();
                }
                if (this.service.torchOn) {
                    // The flag is cleared before the camera call, so a later run does not retry a
                    // failed attempt.
                    this.service.torchOn = false;
                    try {
                        CameraManager cameraManager = (CameraManager) this.service.getSystemService(Context.CAMERA_SERVICE);
                        // Turns off the first camera listed. An empty list throws, and that, like
                        // any camera error, is caught and printed.
                        cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}

/*
 * Runs one of three actions on a NotificationService2. Which action runs depends on the kind fixed
 * at construction. The toggle path looks up a CameraManager and camera id on each run. The
 * turn-off path uses the cameraManager and cameraId already stored on the service.
 */
package app.tts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.dalvodex.id.name.announcer.callernamespeaker.services.NotificationService2;

/**
 * Kind 0 flips flashOn and applies it to the torch. Kind 1 speaks the text again and counts it.
 * Any other kind turns the torch off.
 */
public final class TorchTask implements Runnable {
    public final int kind;
    public final NotificationService2 service;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The new state is stored before any camera call, so it flips even when the device
                // has no flash or the lookup fails.
                boolean flashOn = this.service.flashOn = !this.service.flashOn;
                Log.d("njhbvv", "torchToggle: " + flashOn);
                Log.d("njhbvv", "torchToggle: " + flashOn);
                if (this.service.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    CameraManager cameraManager = (CameraManager) this.service.getSystemService(Context.CAMERA_SERVICE);
                    String cameraId;
                    if (cameraManager != null) {
                        try {
                            // Uses the first listed camera; an access error ends this run after
                            // flashOn has already flipped.
                            cameraId = cameraManager.getCameraIdList()[0];
                        } catch (CameraAccessException e) {
                            e.getMessage();
                            return;
                        }
                    } else {
                        cameraId = null;
                    }
                    // When no CameraManager is returned, cameraId stays null and no torch call is
                    // made.
                    if (cameraManager != null) {
                        if (flashOn) {
                            try {
                                cameraManager.setTorchMode(cameraId, true);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                cameraManager.setTorchMode(cameraId, false);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Log.e("njhbvv", "Device does not have a flashlight.");
                }
                return;
            case 1:
                NotificationService2 notificationService = this.service;
                Log.d("message", "Handler: " + notificationService.speechText);
                // QUEUE_FLUSH drops any speech still queued, and every announcement reuses the id
                // "utteranceId".
                notificationService.tts.speak(notificationService.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                // pendingCount is the counter that TtsProgressListener compares against the repeat
                // count to end repeats.
                notificationService.pendingCount++;
                return;
            default:
                try {
                    NotificationService2 torchService = this.service;
                    // Relies on the service's stored cameraManager and cameraId rather than a
                    // fresh lookup.
                    torchService.cameraManager.setTorchMode(torchService.cameraId, false);
                    return;
                } catch (CameraAccessException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    public TorchTask(NotificationService2 service, int kind) {
        this.kind = kind;
        this.service = service;
    }
}

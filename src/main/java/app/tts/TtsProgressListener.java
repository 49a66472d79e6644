/*
 * Handles text-to-speech completion and errors for two services, chosen by kind. Kinds 0, 1 and 2
 * repeat NotificationService2 announcements. They speak speechText again while pendingCount is
 * below the repeat count, or without end if that count is 0. When a delay between announcements is
 * set, they hand off to an IndexedRunnable. Other kinds repeat CallServices speech until
 * speakCount passes repeatCount and then stop that service; on error they restore its volume.
 */
package app.tts;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;
import com.dalvodex.id.name.announcer.callernamespeaker.services.NotificationService2;

import dispatch.IndexedRunnable;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final int kind;
    /**
     * Kept as a plain Service and cast in each branch, so a kind that does not match the service's
     * class throws ClassCastException.
     */
    public final Service service;

    @Override
    public final void onStart(String utteranceId) {
    }

    @Override
    public final void onDone(String utteranceId) {
        CallServices callServices;
        switch (this.kind) {
            case 0: {
                // Repeats the announcement endlessly when the repeat count is 0, else up to the count.
                NotificationService2 notificationService = (NotificationService2) this.service;
                if (notificationService.prefs.getRepeatCount() == 0) {
                    // Every repeat uses the same utterance id, so
                    // this listener fires again after each one.
                    notificationService.tts.speak(notificationService.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                    return;
                } else {
                    // With a repeat count of 3 and pendingCount 1, two more announcements follow,
                    // and then 3 < 3 fails and the chain ends.
                    if (notificationService.pendingCount < notificationService.prefs.getRepeatCount()) {
                        // A non-zero delay setting skips speaking here and leaves pendingCount
                        // unchanged; the posted IndexedRunnable takes over.
                        if (notificationService.prefs.preferences.getInt("DelayBetweenAnnouncementSMS", 0) == 0) {
                            notificationService.tts.speak(notificationService.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                            notificationService.pendingCount++;
                            return;
                        }
                        // The runnable goes to the main looper with delay 0; 11 is this kind's
                        // IndexedRunnable index, and kinds 1 and 2 use 12 and 13.
                        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(11, this), 0L);
                        return;
                    }
                    return;
                }
            }
            // Same logic as kind 0; only the IndexedRunnable index 12 differs.
            case 1: {
                NotificationService2 notificationService = (NotificationService2) this.service;
                if (notificationService.prefs.getRepeatCount() == 0) {
                    notificationService.tts.speak(notificationService.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                    return;
                } else {
                    if (notificationService.pendingCount < notificationService.prefs.getRepeatCount()) {
                        if (notificationService.prefs.preferences.getInt("DelayBetweenAnnouncementSMS", 0) == 0) {
                            notificationService.tts.speak(notificationService.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                            notificationService.pendingCount++;
                            return;
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(12, this), 0L);
                        return;
                    }
                    return;
                }
            }
            // Same logic again, posting IndexedRunnable index 13.
            case 2: {
                NotificationService2 notificationService = (NotificationService2) this.service;
                if (notificationService.prefs.getRepeatCount() == 0) {
                    notificationService.tts.speak(notificationService.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                    return;
                } else {
                    if (notificationService.pendingCount < notificationService.prefs.getRepeatCount()) {
                        if (notificationService.prefs.preferences.getInt("DelayBetweenAnnouncementSMS", 0) == 0) {
                            notificationService.tts.speak(notificationService.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                            notificationService.pendingCount++;
                            return;
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(13, this), 0L);
                        return;
                    }
                    return;
                }
            }
            default:
                callServices = (CallServices) this.service;
                // The text is announced again on a WorkerThread while speakCount has not passed
                // repeatCount. After that, the CallServices service is stopped.
                if (callServices.speakCount <= callServices.repeatCount) {
                    new background.WorkerThread(1, this).start();
                    return;
                } else {
                    try {
                        // The stop goes through the stored instance context; a failure is only
                        // printed.
                        callServices.instance.stopService(new Intent(callServices.instance, CallServices.class));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
        }
    }

    @Override
    public final void onError(String utteranceId) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                CallServices callServices = (CallServices) this.service;
                // restoreVolume is called only while volumeRestored is false.
                if (!callServices.volumeRestored) {
                    callServices.restoreVolume();
                    return;
                }
                return;
        }
    }

    private void handleStart(String utteranceId) {
    }

    private void handleFinish(String utteranceId) {
    }

    private void handleRetry(String utteranceId) {
    }

    private void handleCancel(String utteranceId) {
    }

    private void handleWarning(String utteranceId) {
    }

    private void handleTimeout(String utteranceId) {
    }

    private void handleStop(String utteranceId) {
    }

    /**
     * kind selects both the branch and the expected service class: 0 to 2 need
     * NotificationService2, and any other value needs CallServices.
     */
    public TtsProgressListener(Service service, int i) {
        this.kind = i;
        this.service = service;
    }
}

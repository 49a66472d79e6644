/*
 * When run, posts the call service's speakRunnable to its speakHandler after delayMillis. The
 * listener's service must be a CallServices, and every kind takes the same branch. The thread only
 * posts, so the speaking itself happens on the handler's thread.
 */
package background;

import app.tts.TtsProgressListener;

import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

/**
 * Kind 1: after an utterance of the call service ends, schedules the next announcement of the
 * caller name on the service's speak handler, DelayInMilliSeconds later. onDestroy of the service
 * removes it again.
 */
public final class WorkerThread extends Thread {
    public final int kind;
    public final TtsProgressListener listener;

    public WorkerThread(int kind, TtsProgressListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                CallServices callServices = (CallServices) this.listener.service;
                callServices.speakHandler.postDelayed(callServices.speakRunnable, callServices.delayMillis);
        }
    }
}

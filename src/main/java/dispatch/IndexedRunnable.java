/*
 * Repeats the current announcement. It speaks speechText on the listener's NotificationService2,
 * flushing any queued speech, and then raises pendingCount. Every kind takes the same branch.
 */
package dispatch;

import android.speech.tts.TextToSpeech;

import app.tts.TtsProgressListener;

import com.dalvodex.id.name.announcer.callernamespeaker.services.NotificationService2;

/**
 * Kinds 11, 12 and 13 (SMS, WhatsApp call, WhatsApp message): speaks the notification text once
 * more and counts the repeat.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final TtsProgressListener listener;

    public IndexedRunnable(int kind, TtsProgressListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                NotificationService2 service = (NotificationService2) this.listener.service;
                // Every repeat reuses one fixed utterance id, so progress callbacks cannot tell
                // one repeat from another by id alone.
                service.tts.speak(service.speechText, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                service.pendingCount++;
        }
    }
}

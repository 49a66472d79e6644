/*
 * Runs when the receiver's speech engine finishes starting. It then sets the voice language from
 * the stored code and speaks the alert with the threshold filled in.
 */
package speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.dalvodex.id.name.announcer.callernamespeaker.broadcast.BatteryReceiver;
import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

import storage.PreferenceStore;

/**
 * Speaks the low-battery alert of a BatteryReceiver, in the saved language, once its engine is up.
 */
public final class BatteryTtsListener implements TextToSpeech.OnInitListener {
    public final BatteryReceiver receiver;
    public final Context context;
    public final int threshold;

    public BatteryTtsListener(BatteryReceiver receiver, Context context, int threshold) {
        this.receiver = receiver;
        this.context = context;
        this.threshold = threshold;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The engine is read from the receiver at callback time, so the receiver must have
            // stored it before initialisation completes.
            TextToSpeech textToSpeech = this.receiver.textToSpeech;
            textToSpeech.setLanguage(CallServices.toLocale(new PreferenceStore(this.context).getLanguage()));
            // For a threshold of 15, this speaks "Battery level is below 15%". QUEUE_FLUSH drops
            // anything still queued, and nothing is spoken if initialisation failed.
            textToSpeech.speak("Battery level is below " + this.threshold + "%", TextToSpeech.QUEUE_FLUSH, null, "battery_alert");
        }
    }
}

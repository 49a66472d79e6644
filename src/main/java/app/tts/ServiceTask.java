/*
 * Runs one of two CallServices actions, picked by kind. Kind 0 flashes the torch in a loop that
 * reschedules itself. Any other kind speaks the caller name and then attaches a kind-3
 * TtsProgressListener.
 */
package app.tts;

import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final CallServices service;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Toggles the torch state and re-posts itself every second.
                CallServices callServices = this.service;
                // The flag flips on every tick even when flashing is skipped, so the on/off phase
                // keeps alternating.
                callServices.torchOn = !callServices.torchOn;
                if (callServices.shouldFlashForRinger(callServices.instance)) {
                    this.service.setTorch(this.service.torchOn);
                }
                // This branch has no exit condition; each run queues the next one on retryHandler.
                this.service.retryHandler.postDelayed(this, 1000L);
                return;
            default:
                try {
                    this.service.speakCallerName();
                    // Kind 3 falls into TtsProgressListener's default branch, which is the one
                    // that casts to CallServices.
                    this.service.tts.setOnUtteranceProgressListener(new TtsProgressListener(this.service, 3));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public ServiceTask(CallServices callServices, int i) {
        this.kind = i;
        this.service = callServices;
    }
}

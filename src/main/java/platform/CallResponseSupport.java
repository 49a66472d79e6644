/*
 * Clears three call-screening flags on a response builder, so the call is not silenced, still goes
 * into the call log and still notifies.
 */
package platform;

import android.telecom.CallScreeningService;

/**
 * Fills a call-screening response so that the call rings as usual.
 */
public final class CallResponseSupport {

    public static void applyDefaults(CallScreeningService.CallResponse.Builder builder) {
        builder.setSilenceCall(false);
        builder.setSkipCallLog(false);
        builder.setSkipNotification(false);
    }
}

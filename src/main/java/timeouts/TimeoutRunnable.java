/*
 * Reports a timed-out purchases query. It logs the timeout through the client, then gives the
 * callbacks the timeout result with an empty list, so they carry on as if no purchase exists.
 */
package timeouts;

import java.util.Collections;

import app.ui.handlers.PremiumBillingCallbacks;
import billing.BillingResultCodes;
import billing.PlayBillingClient;

/** Kind 16: the purchases query timed out; the callbacks hear so, with no purchases. */
public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final PlayBillingClient client;
    public final PremiumBillingCallbacks callbacks;

    public TimeoutRunnable(int kind, PlayBillingClient client, PremiumBillingCallbacks callbacks) {
        this.kind = kind;
        this.client = client;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 16:
                client.logBillingResult(24, 9, BillingResultCodes.serviceTimeout);
                // Collections.emptyList is immutable, so the callbacks must not add to it.
                callbacks.onPurchasesQueried(BillingResultCodes.serviceTimeout, Collections.emptyList());
                break;
        }
    }
}

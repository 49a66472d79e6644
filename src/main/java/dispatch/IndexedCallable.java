/*
 * Runs a purchase query as a Callable. With kind 8, it calls client.queryPurchases with the
 * premium screen's callbacks. The return value is always null, so results reach the caller only
 * through those callbacks.
 */
package dispatch;

import java.util.concurrent.Callable;

import app.ui.handlers.PremiumBillingCallbacks;
import billing.PlayBillingClient;

/** Kind 8: asks the store for the purchases it holds, answered to the premium screen's callbacks. */
public final class IndexedCallable implements Callable<Object> {
    public final int kind;
    public final PlayBillingClient client;
    public final PremiumBillingCallbacks callbacks;

    public IndexedCallable(int kind, PlayBillingClient client, PremiumBillingCallbacks callbacks) {
        this.kind = kind;
        this.client = client;
        this.callbacks = callbacks;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 8:
                client.queryPurchases(callbacks);
                break;
        }
        return null;
    }
}

// Stand-in for Google Play Billing's client with extended billing options (as built into this
// app); the stand-in store behaves as PlayBillingClient.
package billing;

import android.content.Context;

import dispatch.PendingPurchasesConfig;

public final class ExtendedBillingClient extends PlayBillingClient {
    public ExtendedBillingClient(PendingPurchasesConfig config, Context context, PurchasesUpdatedListener listener) {
        super(config, context, listener);
    }

    public ExtendedBillingClient(PendingPurchasesConfig config, Context context) {
        super(config, context);
    }
}

// Stand-in for Google Play Billing's BillingClient.Builder (as built into this app): the caller
// sets the pending-purchases config and the purchases-updated listener, then makes the client.
package setup;

import android.content.Context;

public final class BillingClientBuilder {
    public Object pendingPurchases;
    public Object listener;

    /**
     * Context is dropped; Play Billing's builder keeps it.
     */
    public BillingClientBuilder(Context context) {
    }

    // Whether extended billing options were asked for; this builder offers none.
    public boolean isExtended() {
        return false;
    }
}

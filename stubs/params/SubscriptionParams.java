// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams (as built into this
// app): no subscription is being replaced. The int is the caller's kind number.
package params;

public final class SubscriptionParams {
    public SubscriptionParams(int kind) {
    }
}

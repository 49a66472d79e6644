// Stand-in for Google Play Billing's PendingPurchasesParams (as built into this app): pending
// one-time purchases are supported. The int is the caller's kind number.
package dispatch;

public final class PendingPurchasesConfig {
    public PendingPurchasesConfig(int kind) {
    }
}

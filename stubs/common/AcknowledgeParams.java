// Stand-in for Google Play Billing's AcknowledgePurchaseParams (as built into this app). The int
// is the caller's kind number.
package common;

public final class AcknowledgeParams {
    public String purchaseToken;

    public AcknowledgeParams(int kind) {
    }
}

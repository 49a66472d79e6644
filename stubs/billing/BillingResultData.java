// Stand-in for Google Play Billing's BillingResult (as built into this app), the form the billing
// client hands to its listeners.
package billing;

public final class BillingResultData extends ResponseInfo {
    public BillingResultData(int responseCode) {
        super(responseCode);
    }
}

// Stand-in for Google Play Billing's fixed results (as built into this app).
package billing;

public final class BillingResultCodes {
    public static final BillingResultData ok = new BillingResultData(0);
    public static final BillingResultData userCanceled = new BillingResultData(1);
    public static final BillingResultData serviceDisconnected = new BillingResultData(-1);
    public static final BillingResultData serviceTimeout = new BillingResultData(-3);
    public static final BillingResultData invalidProductType = new BillingResultData(5);
    public static final BillingResultData itemNotOwned = new BillingResultData(8);
}

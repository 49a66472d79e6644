// Stand-in for Google Play Billing's BillingFlowParams (as built into this app): what a purchase
// flow is launched with. The int is the caller's kind number.
package common;

import com.google.android.gms.internal.play_billing.B_2;

import java.util.ArrayList;

import params.SubscriptionParams;

public final class ParamsHolder {
    public boolean hasPackageName;
    public SubscriptionParams updateParams;
    public ArrayList extras;
    public B_2 productParamsList;

    public ParamsHolder(int kind) {
    }
}

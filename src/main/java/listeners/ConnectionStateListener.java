/*
 * Chains two store callbacks. When setup finishes, it queries product details and passes itself as
 * the response listener; the response then goes to PremiumBillingCallbacks for the premium screen.
 */
package listeners;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.handlers.PremiumBillingCallbacks;
import billing.BillingResultData;
import billing.PlayBillingClient;
import billing.ProductInfo;

/** Kind 9: once the store is connected, asks it for the remove-ads product for the premium screen. */
public final class ConnectionStateListener implements PlayBillingClient.StateListener, PlayBillingClient.ProductDetailsListener {
    public final int kind;
    public final Premium_Activity premium;

    public ConnectionStateListener(int kind, Premium_Activity premium) {
        this.kind = kind;
        this.premium = premium;
    }

    @Override
    public void onBillingSetupFinished(BillingResultData result) {
        switch (this.kind) {
            case 9:
                // Response code 0 is the billing library's OK. On any other code nothing is
                // queried, and the screen gets no product.
                if (result.responseCode == 0) {
                    premium.billingClient.queryProductDetails("inapp", Collections.singletonList("ca_remove_ads"), this);
                }
                break;
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResultData result, List<ProductInfo> products) {
        if (result.responseCode == 0) {
            // This method does not check the kind. The product list is copied into a new ArrayList
            // before it is handed on, and a failed response hands nothing on.
            new PremiumBillingCallbacks(premium).onProductsLoaded(new ArrayList(products));
        }
    }
}

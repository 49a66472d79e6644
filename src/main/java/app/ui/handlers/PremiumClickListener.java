/*
 * Dispatches the premium screen's buttons by the action code given at construction. Code 0 opens
 * the privacy policy in a browser, and codes 1 and 2 lead to HomeActivity with an interstitial ad
 * on some visits. Any other code starts a purchase of the first loaded product. The ad cadence
 * depends on the shared counter AppState.interstitialCount, and the purchase path needs the
 * activity's purchases list and billingClient to be ready.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;
import com.google.android.gms.internal.play_billing.B_2;

import premium.PremiumChecker;

import java.util.ArrayList;

import arrays.ElementChecks;
import billing.ParamsValidator;
import billing.ProductInfo;
import billing.ProductParams;
import callbacks.ActionCallback;
import common.ParamsHolder;
import ads.AdHelper;
import helpers.ValueHolder;
import immutable.FixedArrayList;
import immutable.FixedList;
import params.SubscriptionParams;

public final class PremiumClickListener implements View.OnClickListener {
    public final int action;
    public final Premium_Activity activity;

    public PremiumClickListener(Premium_Activity premium_Activity, int i) {
        this.action = i;
        this.activity = premium_Activity;
    }

    @Override
    public final void onClick(View view) {
        Premium_Activity premium_Activity = this.activity;
        switch (this.action) {
            case 0:
                // Cleared before leaving for the browser, so code that reads AppState.showResumeAd
                // afterwards sees false.
                AppState.showResumeAd = false;
                premium_Activity.getClass();
                try {
                    premium_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(premium_Activity.getResources().getString(R.string.privacy_policy_url))));
                } catch (ActivityNotFoundException e) {
                    Log.e("FlashLightActivity", "No application can handle this request. Please install a web browser.");
                    e.printStackTrace();
                    Toast.makeText(premium_Activity, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                }
                return;
            case 1: {
                int i = AppState.interstitialCount;
                // The interstitial path runs when the counter is 1 or 4. Other values below 4 are
                // incremented and the user goes straight home, so starting from 0 the visits go
                // direct, ad, direct, direct, ad. The counter is not raised past 4 here, so while
                // it stays at 4 every visit takes the ad path.
                if (i == 1 || i == 4) {
                    // Premium users skip the ad and go home at once, without changing the counter.
                    if (premium_Activity.networkChecker.isPremium()) {
                        premium_Activity.startActivity(new Intent(premium_Activity, HomeActivity.class));
                        return;
                    }
                    AdHelper adHelper = premium_Activity.helper;
                    // The callback is stored on the helper before showInterstitial is called, and
                    // the network checker is prepared before the ad is shown.
                    adHelper.onAdClosed = new ActionCallback(7, this);
                    LinearLayout linearLayout = premium_Activity.main_lay_scroll;
                    premium_Activity.networkChecker.prepare();
                    adHelper.showInterstitial(premium_Activity, linearLayout);
                    return;
                }
                if (i < 4) {
                    AppState.interstitialCount = i + 1;
                }
                Intent intent = new Intent(premium_Activity, HomeActivity.class);
                premium_Activity.startActivity(intent);
                return;
            }
            // Same cadence as action 1. Only the object stored in the helper's onAdClosed differs.
            case 2: {
                int i2 = AppState.interstitialCount;
                if (i2 == 1 || i2 == 4) {
                    if (premium_Activity.networkChecker.isPremium()) {
                        premium_Activity.startActivity(new Intent(premium_Activity, HomeActivity.class));
                        return;
                    }
                    AdHelper adHelper = premium_Activity.helper;
                    adHelper.onAdClosed = new PremiumChecker(12, this);
                    LinearLayout linearLayout = premium_Activity.main_lay_scroll;
                    premium_Activity.networkChecker.prepare();
                    adHelper.showInterstitial(premium_Activity, linearLayout);
                    return;
                }
                if (i2 < 4) {
                    AppState.interstitialCount = i2 + 1;
                }
                Intent intent = new Intent(premium_Activity, HomeActivity.class);
                premium_Activity.startActivity(intent);
                return;
            }
            default: {
                ArrayList purchases = premium_Activity.purchases;
                // A null or empty list makes the tap do nothing.
                if (purchases != null && purchases.size() > 0) {
                    ProductInfo productInfo = (ProductInfo) premium_Activity.purchases.get(0);
                    ValueHolder valueHolder = new ValueHolder(11);
                    valueHolder.first = productInfo;
                    // The offer token is attached only when the product has offer details carrying
                    // one. It may stay null when details.subscriptionOffers is null; otherwise its
                    // absence throws below.
                    if (productInfo.getOfferDetails() != null) {
                        productInfo.getOfferDetails().getClass();
                        String offerToken = productInfo.getOfferDetails().offerToken;
                        if (offerToken != null) {
                            valueHolder.second = offerToken;
                        }
                    }
                    ProductInfo details = (ProductInfo) valueHolder.first;
                    if (details == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    if (details.subscriptionOffers != null && (String) valueHolder.second == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                    // The params go into a one-element fixed list whose elements must be non-null.
                    // That list is then copied into a mutable list, and ParamsValidator runs over
                    // each entry.
                    Object[] objArr = {new ProductParams(valueHolder)};
                    ElementChecks.requireNonNullElements(1, objArr);
                    FixedArrayList fixedList = FixedList.of(1, objArr);
                    ArrayList arrayList = new ArrayList(fixedList);
                    boolean isEmpty = arrayList.isEmpty();
                    if (isEmpty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    arrayList.forEach(new ParamsValidator());
                    ParamsHolder paramsHolder = new ParamsHolder(0);
                    // True only when the first product's package name is non-empty.
                    paramsHolder.hasPackageName = !isEmpty && !((ProductParams) arrayList.get(0)).details.getPackageName().isEmpty();
                    String token = null;
                    boolean hasOldPurchase = !TextUtils.isEmpty(token) || !TextUtils.isEmpty(token);
                    boolean noExternalTransactionId = TextUtils.isEmpty(token);
                    if (hasOldPurchase && !noExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    paramsHolder.updateParams = new SubscriptionParams(27);
                    paramsHolder.extras = new ArrayList();
                    paramsHolder.productParamsList = B_2.l(arrayList);
                    premium_Activity.billingClient.launchPurchaseFlow(premium_Activity, paramsHolder);
                }
                return;
            }
        }
    }
}

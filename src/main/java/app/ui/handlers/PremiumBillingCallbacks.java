/*
 * Receives billing client results for the premium screen. A successful purchase stores the
 * remove-ads flag and posts follow-up work to the main thread. Loaded products replace the
 * screen's list after a delay, and queried purchases are passed on for acknowledgement. Response
 * code 0 is the only code treated as success.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;

import java.util.ArrayList;
import java.util.List;

import billing.PlayBillingClient;
import billing.ResponseInfo;
import common.PairRunnable;
import dispatch.ActivityRunnable;

public final class PremiumBillingCallbacks implements PlayBillingClient.AcknowledgeListener, PlayBillingClient.PurchasesQueryListener {
    public final Premium_Activity activity;

    public PremiumBillingCallbacks(Premium_Activity premium_Activity) {
        this.activity = premium_Activity;
    }

    public void onPurchaseResult(ResponseInfo responseInfo) {
        Premium_Activity premium_Activity = this.activity;
        premium_Activity.getClass();
        // Skipped when networkChecker already reports premium, so repeated successes write nothing
        // and post nothing.
        if (responseInfo.responseCode == 0 && !premium_Activity.networkChecker.isPremium()) {
            SharedPreferences sharedPreferences = premium_Activity.networkChecker.preferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("ca_remove_ads", true);
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            edit.apply();
            // Posting to the main looper keeps the follow-up on the UI thread, whichever thread
            // delivered this callback.
            new Handler(Looper.getMainLooper()).post(new ActivityRunnable(14, premium_Activity));
        }
    }

    public void onProductsLoaded(ArrayList arrayList) {
        Premium_Activity premium_Activity = this.activity;
        premium_Activity.getClass();
        if (!arrayList.isEmpty()) {
            // While this list is empty, the buy action in PremiumClickListener does nothing.
            ArrayList arrayList2 = premium_Activity.purchases;
            if (arrayList2 != null) {
                arrayList2.clear();
            }
            // The loaded list is handed to the runnable, which runs on the main thread two seconds
            // later.
            new Handler(Looper.getMainLooper()).postDelayed(new PairRunnable(14, premium_Activity, arrayList), 2000L);
            return;
        }
        Log.e("showProducts", "Failed to retrieve product details or the list is empty");
    }

    public void onPurchasesQueried(ResponseInfo responseInfo, List list) {
        Premium_Activity premium_Activity = this.activity;
        premium_Activity.getClass();
        if (responseInfo.responseCode == 0) {
            // Any other code drops the list without acknowledging anything.
            premium_Activity.acknowledgePurchases(list);
        }
    }
}

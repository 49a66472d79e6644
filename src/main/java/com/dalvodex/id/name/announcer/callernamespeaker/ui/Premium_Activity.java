/*
 * Runs the premium purchase screen on the Play Billing client. onCreate goes full screen and
 * resets a stored counter that has reached 3. It then builds a billing client with this activity
 * as the purchase listener, starts the connection, and gives four views PremiumClickListener
 * instances with indices 0 to 3. Successful purchase updates go to acknowledgePurchases, which
 * acknowledges each purchase not yet acknowledged. onResume queries owned in-app purchases and
 * delivers the result to PremiumBillingCallbacks on every path.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import dispatch.IndexedCallable;
import dispatch.PendingPurchasesConfig;

import timeouts.TimeoutRunnable;

import common.AcknowledgeParams;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.Purchase;
import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.gms.internal.play_billing.Q_2;
import com.google.android.gms.internal.play_billing.o0;
import com.google.android.gms.internal.play_billing.y_2;

import util.BlinkRunnable;

import setup.BillingClientBuilder;

import billing.BillingResultCodes;
import billing.BillingResultData;
import billing.ExtendedBillingClient;
import billing.PlayBillingClient;

import premium.PremiumChecker;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ConnectionStateListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ads.AdHelper;

import app.ui.handlers.PremiumBillingCallbacks;
import app.ui.handlers.PremiumClickListener;

public class Premium_Activity extends AppCompatActivity implements PlayBillingClient.PurchasesUpdatedListener {

    public static final int DEFAULT_FLAG = 0;
    public TextView premium_title, premium_body;
    public AppCompatButton restore;
    public AppCompatButton buyButton;
    public ArrayList purchases;

    public ImageView premiumIcon;

    public PremiumChecker networkChecker;
    public BlinkRunnable firebaseAnalyticsHelper;

    public PlayBillingClient billingClient;
    /**
     * The value the "counter_sc_key" counter is reset to.
     */
    private static final int DEFAULT_COUNT = 1;
    private static final String PREFERENCE_NAME = "mPrefs";

    public LinearLayout main_lay_scroll;
    public AdHelper helper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Hides the status bar before the layout is set.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_premium);

        networkChecker = new PremiumChecker(this, 9);
        firebaseAnalyticsHelper = new BlinkRunnable();

        getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
        main_lay_scroll = findViewById(R.id.main_lay_scroll);
        helper = new AdHelper();
        // Resets only when the counter is exactly 3: a stored 3 becomes 1, other values are left
        // alone, and a missing key reads as 1.
        if (networkChecker.preferences.getInt("counter_sc_key", 1) == 3) {
            SharedPreferences.Editor edit = networkChecker.preferences.edit();
            edit.putInt("counter_sc_key", DEFAULT_COUNT);
            edit.apply();
        }
        networkChecker = new PremiumChecker(this, 9);

        premium_body = findViewById(R.id.promotitle);
        premiumIcon = findViewById(R.id.imageview);
        premium_title = findViewById(R.id.texttitle);
        buyButton = findViewById(R.id.buttondone);
        restore = findViewById(R.id.restore);
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // A repeat count of 2 plays the shake three times in all.
        shake.setRepeatCount(2);
        restore.startAnimation(shake);
        purchases = new ArrayList();
        BillingClientBuilder builder = new BillingClientBuilder(this);
        builder.pendingPurchases = new PendingPurchasesConfig(27);
        builder.listener = this;

        // The builder must have both a listener and a pending-purchases config; either missing
        // throws IllegalArgumentException before any client is made.
        if ((Premium_Activity) builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((PendingPurchasesConfig) builder.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }


        // isExtended selects ExtendedBillingClient over PlayBillingClient; the listener set above
        // is passed so purchase updates reach onPurchasesUpdated.
        PlayBillingClient client;
        if ((Premium_Activity) builder.listener != null) {
            PendingPurchasesConfig pendingConfig = (PendingPurchasesConfig) builder.pendingPurchases;
            Premium_Activity purchasesUpdatedListener = (Premium_Activity) builder.listener;
            if (builder.isExtended()) {
                client = new ExtendedBillingClient(pendingConfig, this, purchasesUpdatedListener);
            } else {
                client = new PlayBillingClient(pendingConfig, this, purchasesUpdatedListener);
            }
        } else {
            PendingPurchasesConfig pendingConfig = (PendingPurchasesConfig) builder.pendingPurchases;
            if (builder.isExtended()) {
                client = new ExtendedBillingClient(pendingConfig, this);
            } else {
                client = new PlayBillingClient(pendingConfig, this);
            }
        }
        billingClient = client;
        // Connecting is asynchronous; until it completes, isReady stays false and onResume takes
        // its disconnected branch.
        client.startConnection(new ConnectionStateListener(9, this));

        // The index given to each listener selects the action for that view.
        premium_title.setOnClickListener(new PremiumClickListener(this, 0));
        premiumIcon.setOnClickListener(new PremiumClickListener(this, 1));
        buyButton.setOnClickListener(new PremiumClickListener(this, 2));
        restore.setOnClickListener(new PremiumClickListener(this, 3));
    }

    /**
     * Reads each purchase's raw JSON. optBoolean defaults to true, so a purchase without an
     * "acknowledged" field counts as acknowledged and is skipped. The token is read from "token",
     * falling back to "purchaseToken"; for {"purchaseToken":"abc","acknowledged":false} it is
     * "abc". Results of each acknowledge call go to a new PremiumBillingCallbacks.
     */
    public final void acknowledgePurchases(List list) {
        for (Purchase purchase : (List<Purchase>) list) {
            if (!purchase.c.optBoolean("acknowledged", true)) {
                PlayBillingClient client = billingClient;

                JSONObject purchaseJson = purchase.c;
                String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeParams params = new AcknowledgeParams(2);
                params.purchaseToken = token;
                client.acknowledgePurchase(params, new PremiumBillingCallbacks(this));

            }
        }
    }

    /**
     * Code 0 is the library's OK response; any other code, or a null list, is ignored.
     */
    public final void onPurchasesUpdated(BillingResultData billingResult, List list) {
        if (billingResult.responseCode == 0 && list != null) {
            acknowledgePurchases(list);
        }

    }

    /**
     * Every outcome is logged and passed to the same callbacks object. If the client is not ready,
     * serviceDisconnected is reported with Q_2.B. Otherwise the query runs on the client's
     * background executor with a 30000 ms limit, and TimeoutRunnable handles expiry. A null return
     * from runWithTimeout reports the client's current connection state instead.
     */
    @Override
    public final void onResume() {
        super.onResume();

        PlayBillingClient client = billingClient;
        PremiumBillingCallbacks callbacks = new PremiumBillingCallbacks(this);
        if (!client.isReady()) {
            BillingResultData result = BillingResultCodes.serviceDisconnected;
            client.logBillingResult(2, 9, result);
            y_2 emptyList = B_2.y;
            callbacks.onPurchasesQueried(result, Q_2.B);
        } else if (TextUtils.isEmpty("inapp")) {
            o0.f("BillingClient", "Please provide a valid product type.");
            BillingResultData result = BillingResultCodes.invalidProductType;
            client.logBillingResult(50, 9, result);
            y_2 emptyList = B_2.y;
            callbacks.onPurchasesQueried(result, Q_2.B);
        } else {
            if (PlayBillingClient.runWithTimeout(new IndexedCallable(8, client, callbacks), 30000L, new TimeoutRunnable(16, client, callbacks), client.getCallbackHandler(), client.getBackgroundExecutor()) == null) {
                BillingResultData result = client.getConnectionStateResult();
                client.logBillingResult(25, 9, result);
                y_2 emptyList = B_2.y;
                callbacks.onPurchasesQueried(result, Q_2.B);
            }
        }
    }
}

// Stand-in for Google Play Billing's BillingClient (as built into this app): a store that answers
// unpaid. Connecting succeeds; product details come back for the ids asked for; a purchase flow
// ends with "user cancelled" and no purchase; a purchases query finds none. Only a test's own call
// to addTestPurchase puts a purchase in the store: the flow and the query then report it,
// unacknowledged, and acknowledging marks it acknowledged.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import common.AcknowledgeParams;
import common.ParamsHolder;
import dispatch.PendingPurchasesConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBillingClient {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResultData result, List purchases);
    }

    public interface StateListener {
        void onBillingSetupFinished(BillingResultData result);
    }

    public interface ProductDetailsListener {
        void onProductDetailsResponse(BillingResultData result, List<ProductInfo> products);
    }

    public interface AcknowledgeListener {
        void onPurchaseResult(ResponseInfo result);
    }

    public interface PurchasesQueryListener {
        void onPurchasesQueried(ResponseInfo result, List purchases);
    }

    // The purchases the store holds; empty unless a test adds one (tests may clear it).
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    public PlayBillingClient(PendingPurchasesConfig config, Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public PlayBillingClient(PendingPurchasesConfig config, Context context) {
        this(config, context, null);
    }

    // For tests only: puts an unacknowledged purchase of productId into the store.
    public static Purchase addTestPurchase(String productId, String purchaseToken) throws JSONException {
        Purchase purchase = new Purchase(new JSONObject().put("productId", productId)
                .put("purchaseToken", purchaseToken).put("acknowledged", false));
        testPurchases.add(purchase);
        return purchase;
    }

    // Connects on the callback handler, then tells the listener the setup finished.
    public void startConnection(StateListener stateListener) {
        callbackHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResultCodes.ok);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResultData getConnectionStateResult() {
        return ready ? BillingResultCodes.ok : BillingResultCodes.serviceDisconnected;
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    public ExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }

    public void logBillingResult(int reason, int operation, BillingResultData result) {
        Log.w("BillingClient", "reason " + reason + ", operation " + operation + ": response " + result.responseCode);
    }

    // Details of each product id asked for, with the given product type ("inapp" or "subs").
    public void queryProductDetails(String productType, List<String> productIds, ProductDetailsListener detailsListener) {
        List<ProductInfo> products = new ArrayList<>();
        if (ready) {
            for (String productId : productIds) {
                products.add(new ProductInfo(productId, productType, context.getPackageName()));
            }
        }
        BillingResultData result = getConnectionStateResult();
        callbackHandler.post(() -> detailsListener.onProductDetailsResponse(result, products));
    }

    // The purchases the store holds, reported on the callback handler.
    public void queryPurchases(PurchasesQueryListener queryListener) {
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        callbackHandler.post(() -> queryListener.onPurchasesQueried(BillingResultCodes.ok, purchases));
    }

    // No purchase screen exists: the flow ends cancelled, or reports the purchases a test put in.
    public BillingResultData launchPurchaseFlow(Activity activity, ParamsHolder params) {
        // The activity and params are ignored, so every purchase a test added is reported,
        // whichever product the flow asked for, while Play reports only the purchase just made.
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        BillingResultData result = !ready ? BillingResultCodes.serviceDisconnected
                : purchases.isEmpty() ? BillingResultCodes.userCanceled : BillingResultCodes.ok;
        if (listener != null) {
            callbackHandler.post(() -> listener.onPurchasesUpdated(result, result == BillingResultCodes.ok ? purchases : null));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeListener ackListener) {
        // Readiness and an empty token are not checked here, while BillingClient answers
        // SERVICE_DISCONNECTED or DEVELOPER_ERROR for them without acknowledging anything.
        BillingResultData result = BillingResultCodes.itemNotOwned;
        for (Purchase purchase : testPurchases) {
            if (params.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                result = BillingResultCodes.ok;
            }
        }
        BillingResultData answer = result;
        callbackHandler.post(() -> ackListener.onPurchaseResult(answer));
    }

    // Runs task on executor; if it is not done after timeoutMillis, cancels it and runs onTimeout on
    // handler. Returns null when the executor refuses the task.
    public static Future runWithTimeout(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}

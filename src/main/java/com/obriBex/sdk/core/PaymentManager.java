/*
 * Runs one-time Google Play in-app purchases for the product named in UserInfo. Call init with the
 * activity, then initBilling to connect, then purchase or pay. setupCode holds a pending marker
 * until the connection reports back. A purchase requested before that point is remembered and
 * replayed when setup finishes. Google Play delivers results to onPurchasesUpdated, which reports
 * each purchase to AdjustTracker and consumes it. Every failure path closes the loading dialog and
 * shows a toast.
 */
package com.obriBex.sdk.core;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.obriBex.sdk.Javabean.UserInfo;
import com.obriBex.sdk.R;
import com.obriBex.sdk.bridge.AdjustTracker;
import com.obriBex.sdk.bridge.SdkConfig;
import com.obriBex.sdk.bridge.SdkUtils;
import com.obriBex.sdk.bridge.ToastHelper;
import com.obriBex.sdk.ui.LoadingDialog;

import java.util.Collections;
import java.util.List;

/**
 * Google Play 结算
 */
public class PaymentManager implements PurchasesUpdatedListener {
    private static final String TAG = SdkConfig.logTag;
    /**
     * Marks "connection not reported yet". Its value is not one of the billing response codes, so
     * it can't be mistaken for a real setup result.
     */
    private static final int SETUP_PENDING = -100;
    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static PaymentManager instance;
    private Activity activity;
    private BillingClient billingClient;
    /**
     * volatile so a value written by the billing callback is seen by purchase() on whichever
     * thread calls it.
     */
    private volatile int setupCode = SETUP_PENDING;
    /**
     * True only while a purchase request is waiting for the connection result.
     * onBillingSetupFinished checks it to replay the request.
     */
    private volatile boolean purchaseWaiting;

    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Must run before initBilling, which builds the client with this activity, and before a
        // purchase, which launches the flow on it.
        this.activity = activity;
    }

    public void initBilling() {
        // Reset first, so a purchase requested during this new connection waits for its result
        // instead of reusing the previous code.
        setupCode = SETUP_PENDING;
        // Sets this object as the purchase listener and enables pending purchases for one-time
        // products. Without enablePendingPurchases, build() throws.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The code must be stored before the replay. Otherwise purchase() would still see
                // SETUP_PENDING and only wait again.
                setupCode = billingResult.getResponseCode();
                if (purchaseWaiting) {
                    purchase();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged. setupCode keeps its last value, and only another initBilling call
                // starts a new connection.
                SdkUtils.logDebug(TAG, "billing service disconnected");
            }
        });
    }

    /** 查询 UserInfo 的商品并拉起购买；连接未完成时等连接结果 */
    public void purchase() {
        // Example: a call before setup sees -100, sets the flag and returns. When setup then
        // reports OK (0), the replay sees 0, clears the flag and goes on. Any other reported code
        // leads to the google_tip toast.
        purchaseWaiting = setupCode == SETUP_PENDING;
        if (purchaseWaiting) {
            return;
        }
        if (setupCode != BillingClient.BillingResponseCode.OK) {
            fail(R.string.google_tip);
            return;
        }
        // The product id is read from UserInfo now, so it must be set before purchase() runs,
        // including a replayed one.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(UserInfo.getUserinfoInstance().getProductId())
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // An empty list means Google Play returned no in-app product for this id. That is
                // treated like a failed query.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                    fail(R.string.code100300_creat_order_error);
                    return;
                }
                BillingFlowParams.ProductDetailsParams details = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(list.get(0))
                        .build();
                // The result of the flow comes back through onPurchasesUpdated, because this
                // object is the client's listener.
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(details))
                        .build());
            }
        });
    }

    /**
     * payTarget and payInfo are only logged. The product comes from UserInfo, as it does for
     * purchase().
     */
    public void pay(String payTarget, String payInfo) {
        SdkUtils.logDebug(TAG, "pay target=" + payTarget + " payInfo=" + payInfo);
        purchase();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancel by the user also arrives as a non-OK code, so it shows the same sdk_pay_fail
        // toast as an error.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            fail(R.string.sdk_pay_fail);
            return;
        }
        LoadingDialog.dismiss();
        UserInfo info = UserInfo.getUserinfoInstance();
        for (Purchase purchase : purchases) {
            // Sends Google's order id together with the current UserInfo fields. AnalyticsTest
            // shows that orderMoney becomes the revenue ("9.99" → "9.99000") and the last
            // argument, the SDK order id, becomes the deduplication id.
            AdjustTracker.getInstance().trackRecharge(info.getUserId(), info.getServerId(), purchase.getOrderId(),
                    info.getRoleLevel(), info.getOrderMoney(), info.getOrderId());
            // Consuming the purchase token lets the same one-time product be bought again. The
            // consume result is only logged.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                    SdkUtils.logDebug(TAG, "consume " + purchaseToken + ": " + result.getResponseCode());
                }
            });
        }
    }

    private void fail(int message) {
        // The dialog is closed and the toast is shown on the UI thread, so fail can run from
        // billing callbacks.
        LoadingDialog.dismiss();
        ToastHelper.show(activity, message);
    }
}

/*
 * Stand-in for Google Play Billing (a billing service; no store is reached). It connects at
 * once, lists the SKUs it is asked for from its own small catalogue (report packs), owns no
 * purchases, and a purchase flow ends cancelled. Only a test's own call to addTestPurchase()
 * makes the next flow end with a purchase; nothing in the app calls it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingClient {
    private static final Map<String, Long> CATALOGUE = new LinkedHashMap<>();
    private static boolean approveNextFlow;

    static {
        CATALOGUE.put("report_1", 2_990_000L);
        CATALOGUE.put("report_5", 11_990_000L);
        CATALOGUE.put("report_10", 19_990_000L);
        CATALOGUE.put("report_50", 79_990_000L);
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next purchase flow ends with its SKU bought, as if the user paid. */
    public static synchronized void addTestPurchase() {
        approveNextFlow = true;
    }

    /**
     * The context is ignored here, while the library's builder keeps it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    /**
     * The SKU type is ignored and the list is always empty, unlike the library, which returns the
     * purchases the account owns.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        handler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            Long micros = CATALOGUE.get(sku);
            if (micros == null) continue;
            try {
                details.add(new SkuDetails(new JSONObject()
                        .put("productId", sku)
                        .put("type", params.getSkuType())
                        .put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1e6))
                        .put("price_amount_micros", micros)
                        .put("price_currency_code", "USD")
                        .toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean approved;
        synchronized (BillingClient.class) {
            approved = approveNextFlow;
            approveNextFlow = false;
        }
        if (approved) {
            Purchase purchase = new Purchase(UUID.randomUUID().toString(),
                    Collections.singletonList(params.skuDetails.getSku()));
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing here, while the library's builder records that pending purchases are
         * supported.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }
}

// Stand-in for Play Billing's BillingClient: no store here; it answers unpaid.
// launchBillingFlow never pays; only a test's own purchase(...) call makes a paid or pending purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    /** Driver hook: the store's products, shared by every client. A test or the start adds to it. */
    public static final List<ProductDetails> storeProducts = new ArrayList<>();

    /** Purchases the user owns and has not consumed, shared by every client. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        /**
         * Builds even when no listener was set; Play Billing's build throws when none was set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Reports OK at once, before startConnection returns, and the client never disconnects, so
     * onBillingServiceDisconnected is never called here.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        System.out.println("BillingClient.startConnection");
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Only prints, so later calls still work here; Play Billing closes the connection.
     */
    public void endConnection() {
        System.out.println("BillingClient.endConnection");
    }

    /** The stand-in supports no optional feature. */
    public BillingResult isFeatureSupported(String feature) {
        System.out.println("BillingClient.isFeatureSupported " + feature);
        return new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    /**
     * Ignores each product's type, matches ids against storeProducts only, and answers OK before
     * returning.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        List<UnfetchedProduct> unfetched = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            String id = product.getProductId();
            ids.add(id);
            ProductDetails match = null;
            for (ProductDetails details : storeProducts) {
                if (details.getProductId().equals(id)) {
                    match = details;
                    break;
                }
            }
            if (match != null) {
                found.add(match);
            } else {
                unfetched.add(new UnfetchedProduct(id));
            }
        }
        System.out.println("BillingClient.queryProductDetailsAsync " + ids);
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                new QueryProductDetailsResult(found, unfetched));
    }

    /** Never pays: the listener hears USER_CANCELED with a null list. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> ids = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            ids.add(p.getProductDetails().getProductId());
        }
        System.out.println("BillingClient.launchBillingFlow " + ids);
        if (listener != null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        boolean removed = ownedPurchases.removeIf(p -> p.getPurchaseToken().equals(token));
        int code = removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        System.out.println("BillingClient.consumeAsync " + token + " -> " + code);
        // As in the store app, the answer comes later, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> responseListener.onConsumeResponse(new BillingResult(code), token));
    }

    /**
     * Ignores the product type and answers OK, before returning, with a copy of every owned
     * purchase.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> copy = new ArrayList<>(ownedPurchases);
        System.out.println("BillingClient.queryPurchasesAsync " + params.getProductType() + " -> " + copy.size());
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), copy);
    }

    /**
     * Driver hook, for a test's own call only. This is the only way to a paid or pending purchase.
     * The store records it as owned (replacing one with the same order id) and tells this client's
     * listener OK with a list of that one purchase.
     */
    public void purchase(Purchase purchase) {
        String orderId = purchase.getOrderId();
        if (orderId != null) {
            ownedPurchases.removeIf(p -> orderId.equals(p.getOrderId()));
        }
        ownedPurchases.add(purchase);
        System.out.println("BillingClient.purchase " + purchase);
        if (listener != null) {
            List<Purchase> list = new ArrayList<>();
            list.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), list);
        }
    }
}

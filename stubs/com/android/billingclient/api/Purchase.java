// Stand-in for Play Billing's Purchase: read from JSON; only a test's BillingClient.purchase(...)
// call makes one owned.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private final int quantity;

    /** Reads orderId (may be absent: null), productId, purchaseToken, purchaseState and quantity (default 1). */
    public Purchase(String originalJson) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.orderId = json.has("orderId") ? json.getString("orderId") : null;
        this.productId = json.getString("productId");
        this.purchaseToken = json.getString("purchaseToken");
        this.purchaseState = json.getInt("purchaseState");
        this.quantity = json.optInt("quantity", 1);
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return List.of(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Returns the JSON value unmapped; Play Billing maps its raw states onto PurchaseState.
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return originalJson;
    }
}

// Stand-in for Play Billing's UnfetchedProduct: an asked-for id the store does not have.
package com.android.billingclient.api;

public class UnfetchedProduct {
    private final String productId;

    public UnfetchedProduct(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}

// Stand-in for Play Billing's ProductDetailsResponseListener: no store here; it answers unpaid.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}

// Stand-in for Play Billing's BillingClientStateListener: no store here; it answers unpaid.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * The stub client never calls this.
     */
    void onBillingServiceDisconnected();
}

/* Stand-in for Google Play Billing's PurchasesUpdatedListener: hears a purchase flow's outcome. */
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}

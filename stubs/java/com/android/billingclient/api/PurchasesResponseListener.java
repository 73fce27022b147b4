/* Stand-in for Google Play Billing's PurchasesResponseListener: hears the owned purchases. */
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}

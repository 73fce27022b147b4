/*
 * Extends the recent-searches response with an integer count of available items.
 */
package com.obdadex.carplates.network.responses;

public class UserPurchasesResponse extends RecentSearchesResponse {
    public int available;
}

/*
 * Adds a list of recent searches to the shared response fields. The getter casts the wildcard list
 * to a plain list without a check.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.RecentSearch;

import java.util.List;

public class RecentSearchesResponse extends GeneralResponse {
    private List<? extends RecentSearch> data;

    public final List<RecentSearch> getData() {
        return (List<RecentSearch>) data;
    }

    public final void setData(List<? extends RecentSearch> list) {
        this.data = list;
    }
}

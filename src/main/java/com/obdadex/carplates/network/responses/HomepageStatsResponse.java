/*
 * Response that adds two RecentSearch lists, trends and theft, to GeneralResponse.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.RecentSearch;

import java.util.List;

public class HomepageStatsResponse extends GeneralResponse {
	public List<RecentSearch> trends;
	public List<RecentSearch> theft;
}

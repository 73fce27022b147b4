/*
 * GeneralResponse that adds one list of RecentSearch favorites entries.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.RecentSearch;

import java.util.List;

public class UserFavoritesResponse extends GeneralResponse {
	public List<RecentSearch> favorites;
}

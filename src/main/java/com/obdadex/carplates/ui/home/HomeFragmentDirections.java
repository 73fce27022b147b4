package com.obdadex.carplates.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdadex.carplates.R;

/**
 * Targets reachable from the home screen. None of them carries arguments, so each one is just an
 * action id wrapped in ActionOnlyNavDirections. Every call returns a new instance. Instances with
 * the same action id compare equal, so comparing or caching them is reliable.
 */
public abstract class HomeFragmentDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final NavDirections toDeleteAccountDialog() {
            return new ActionOnlyNavDirections(R.id.action_home_to_deleteAccountDialogFragment);
        }

        public final NavDirections toFavoritesListDialog() {
            return new ActionOnlyNavDirections(R.id.action_home_to_favoritesListDialogFragment);
        }

        public final NavDirections toPurchasesListDialog() {
            return new ActionOnlyNavDirections(R.id.action_home_to_purchasesListDialogFragment);
        }

        public final NavDirections toSearchByPlate() {
            return new ActionOnlyNavDirections(R.id.action_home_to_search_by_plate);
        }

        public final NavDirections toSearchByRegCert() {
            return new ActionOnlyNavDirections(R.id.action_home_to_searchByRegCert);
        }

        public final NavDirections toSearchByVin() {
            return new ActionOnlyNavDirections(R.id.action_home_to_search_by_vin);
        }

        public final NavDirections toTrendingListDialog() {
            return new ActionOnlyNavDirections(R.id.action_home_to_trendingListDialogFragment);
        }

        public final NavDirections toUaPhone() {
            return new ActionOnlyNavDirections(R.id.action_home_to_uaPhone);
        }

        public final NavDirections toWantedListDialog() {
            return new ActionOnlyNavDirections(R.id.action_home_to_wantedListDialogFragment);
        }
    }

}

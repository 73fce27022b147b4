/*
 * Supplies the navigation actions from the home screen to the search screens, the list dialogs and
 * the delete-account dialog. Each method is called through the shared Companion instance and
 * returns a new ActionOnlyNavDirections that holds only a fixed action id, so none of these
 * destinations receive arguments.
 */
package com.obdadex.carplates.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdadex.carplates.R;

public abstract class HomeFragmentDirections {
    public static final Actions Companion = new Actions();

    /**
     * The constructor is private, so Companion is the only instance created here. The methods keep
     * no state and can be called any number of times.
     */
    public static final class Actions {

        private Actions() {
        }

        public final NavDirections toDeleteAccount() {
            return new ActionOnlyNavDirections(R.id.action_home_to_deleteAccountDialogFragment);
        }

        public final NavDirections toFavorites() {
            return new ActionOnlyNavDirections(R.id.action_home_to_favoritesListDialogFragment);
        }

        public final NavDirections toPurchases() {
            return new ActionOnlyNavDirections(R.id.action_home_to_purchasesListDialogFragment);
        }

        public final NavDirections toPlate() {
            return new ActionOnlyNavDirections(R.id.action_home_to_search_by_plate);
        }

        public final NavDirections toRegCert() {
            return new ActionOnlyNavDirections(R.id.action_home_to_searchByRegCert);
        }

        public final NavDirections toVin() {
            return new ActionOnlyNavDirections(R.id.action_home_to_search_by_vin);
        }

        public final NavDirections toTrending() {
            return new ActionOnlyNavDirections(R.id.action_home_to_trendingListDialogFragment);
        }

        public final NavDirections toPhone() {
            return new ActionOnlyNavDirections(R.id.action_home_to_uaPhone);
        }

        public final NavDirections toWanted() {
            return new ActionOnlyNavDirections(R.id.action_home_to_wantedListDialogFragment);
        }
    }

}

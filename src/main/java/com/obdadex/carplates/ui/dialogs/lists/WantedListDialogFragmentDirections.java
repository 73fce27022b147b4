/*
 * Gives this list dialog a single route out: actionSearch, called through Companion, rejects a
 * null input and returns the app-wide summary action in MainNavDirections for the selected text.
 */
package com.obdadex.carplates.ui.dialogs.lists;

import androidx.navigation.NavDirections;

import app.ui.MainNavDirections;

import kotlin.jvm.internal.Intrinsics;

public abstract class WantedListDialogFragmentDirections {
    public static final Actions Companion = new Actions();

    public static final class Actions {

        private Actions() {
        }

        public final NavDirections actionSearch(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return MainNavDirections.Factory.actionGlobalSummary(input);
        }
    }

}

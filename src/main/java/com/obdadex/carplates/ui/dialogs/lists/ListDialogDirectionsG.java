package com.obdadex.carplates.ui.dialogs.lists;

import androidx.navigation.NavDirections;

import app.ui.MainNavDirections;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListDialogDirectionsG {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Like the other list dialogs, this only forwards the input to the shared main-screen
         * action.
         */
        public final NavDirections create(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return MainNavDirections.Factory.create(input);
        }
    }

}

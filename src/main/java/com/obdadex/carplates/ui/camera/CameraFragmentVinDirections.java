/*
 * Builds the navigation directions that take the VIN camera screen to the summary screen with the
 * recognised text. Callers use the shared Companion instance. actionToPlateResult passes the input
 * to the app-wide summary action in MainNavDirections. actionToVinResult wraps it in a local
 * action tied to the camera-to-summary action id. Both reject a null input before building
 * anything.
 */
package com.obdadex.carplates.ui.camera;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.obdadex.carplates.R;

import app.ui.MainNavDirections;

import kotlin.jvm.internal.Intrinsics;

public abstract class CameraFragmentVinDirections {
    public static final Actions Companion = new Actions();

    /**
     * Holds the input as its single "input" string argument, and getArguments builds a new Bundle
     * on each call.
     */
    private static final class ActionCameraFragmentVinToSummary implements NavDirections {
        private final int actionId;
        private final String input;

        public ActionCameraFragmentVinToSummary(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            this.input = input;
            this.actionId = R.id.action_cameraFragmentVin_to_summary;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("input", this.input);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two actions are equal when their inputs match. The action id is fixed, so it plays
            // no part in equality or in the hash.
            if ((obj instanceof ActionCameraFragmentVinToSummary) && Intrinsics.areEqual(this.input, ((ActionCameraFragmentVinToSummary) obj).input)) {
                return true;

            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.input.hashCode();
        }

        @Override
        public String toString() {
            return "ActionCameraFragmentVinToSummary(input=" + this.input + ")";
        }
    }

    public static final class Actions {

        private Actions() {
        }

        public final NavDirections actionToPlateResult(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return MainNavDirections.Factory.actionGlobalSummary(input);
        }

        public final NavDirections actionToVinResult(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return new ActionCameraFragmentVinToSummary(input);
        }
    }

}

/*
 * Navigation directions for the global summary action. Factory.actionGlobalSummary wraps an input
 * string in a NavDirections whose action id is R.id.action_global_summary and whose arguments
 * bundle carries the string under the "input" key. Because the action id is fixed, two directions
 * are equal exactly when their inputs are equal.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obdadex.carplates.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MainNavDirections
{
private static final class ActionGlobalSummary implements NavDirections
{
    private final String input;
    private final int actionId;

    public ActionGlobalSummary(final String input) {
        this.input = input;
        this.actionId = R.id.action_global_summary;
    }

    @Override
    public Bundle getArguments() {
        final Bundle __result = new Bundle();
        __result.putString("input", this.input);
        return __result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionGlobalSummary)) {
            return false;
        }

        final ActionGlobalSummary that = (ActionGlobalSummary) other;
        if (!Intrinsics.areEqual(this.input, that.input))

            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null input makes hashCode throw, while equals and getArguments accept it.
        return this.input.hashCode();
    }

    @Override
    public String toString() {
        return "ActionGlobalSummary(input=" + this.input + ")";
    }
}

public static final class Actions
{
    public final NavDirections actionGlobalSummary(final String input) {
        return new ActionGlobalSummary(input);
    }

    private Actions() {
    }

    public Actions(final DefaultConstructorMarker constructorMarker) {
        this();
    }
}
    /**
     * One shared instance; Actions holds no state.
     */
    public static final MainNavDirections.Actions Factory = new MainNavDirections.Actions(null);
}

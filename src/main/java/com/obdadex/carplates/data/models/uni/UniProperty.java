/*
 * A plain holder of one property's fields, with a getter for each; only getClickListener derives
 * anything.
 */
package com.obdadex.carplates.data.models.uni;

import android.view.View;

/**
 * One property of a card. scale 0 means unset; a property with an action opens it on tap.
 */
public class UniProperty {
    public String label;
    public String value;
    public String color;
    public String icon;
    public float scale;
    public boolean lock;
    public boolean is_large;
    public boolean whitelisted;
    public UniButton action;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public float getScale() {
        return scale;
    }

    public boolean getLock() {
        return lock;
    }

    public boolean is_large() {
        return is_large;
    }

    public boolean getWhitelisted() {
        return whitelisted;
    }

    public UniButton getAction() {
        return action;
    }

    public View.OnClickListener getClickListener() {
        // With no action this returns null, so a binding that sets it clears click handling;
        // otherwise the reference calls onClick on the action held at this call, not one assigned
        // later.
        return action != null ? action::onClick : null;
    }
}

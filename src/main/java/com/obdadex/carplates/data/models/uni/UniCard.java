/*
 * One result card held in public fields: texts, vehicle identity, property lists, price, location,
 * an action button and photos. It adds three behaviours. It turns the hex message colour into an
 * int, shows the title and info in a dialog when tapped, and converts brand, model and year into a
 * RecentSearch.
 */
package com.obdadex.carplates.data.models.uni;

import android.graphics.Color;
import android.view.View;

import com.obdadex.carplates.data.models.CarPhoto;
import com.obdadex.carplates.data.models.RecentSearch;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class UniCard {
    public String title;
    public String subtitle;
    public String info;
    public String message;
    public String message_color;
    public String brand;
    public String model;
    public String trim;
    public String version;
    public String make_year;

    public String properties_horizontal_title;
    public List<UniProperty> properties_horizontal;

    public UniDetails details;
    public List<UniProperty> properties;

    public List<String> whitelisted;
    public UniPrice price;
    public UniLocation location;

    public UniButton action;

    public boolean is_payment_required;

    public List<CarPhoto> photos;

    public int getMessageColor() {
        // A null colour falls back to white; otherwise "#" is prefixed, so "00ff00" becomes opaque
        // green.
        return message_color != null ? Color.parseColor("#" + message_color) : Color.WHITE;
    }

    public void onClickInfo(View view) {
        new MaterialAlertDialogBuilder(view.getContext())
                .setTitle(title)
                .setMessage(info)
                .create()
                .show();
    }

    public RecentSearch toRecent() {
        return toRecent(null, null);
    }

    public RecentSearch toRecent(String color) {
        return toRecent(color, null);
    }

    public RecentSearch toRecent(String color, String label) {
        // Returns null only when brand, model and year are all null. One non-null field is enough,
        // and the other fields pass through as null.
        return brand != null || model != null || make_year != null
                ? new RecentSearch(brand, model, make_year, color, label) : null;
    }
}

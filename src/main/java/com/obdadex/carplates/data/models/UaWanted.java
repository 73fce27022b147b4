/*
 * A wanted-vehicle record with theft details and an image, convertible to a RecentPlate for the
 * search history.
 */
package com.obdadex.carplates.data.models;

import java.math.BigInteger;

public class UaWanted {
    public String plate;
    public String brand;
    public String model;
    public String year;
    public String color;
    public String color_locale;
    public String type;
    public String body_number;
    public String engine_number;
    public String chassis_number;
    public String theft_at;
    public String created_at;
    public String ovd;
    public BigInteger id;
    public CarImage image;

    public String getDisplayColor() {
        // The localized color wins when present; otherwise the raw color is used, which may itself
        // be null.
        return this.color_locale == null ? this.color : this.color_locale;
    }

    public RecentPlate toRecentPlate() {
        // Reads the image fields directly, so image must be set before this call.
        return new RecentPlate(this.plate, this.brand, this.model, this.year,
                this.getDisplayColor(), this.image.url, this.image.exact_color, this.image.logo);
    }
}

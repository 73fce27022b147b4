/*
 * Records a search by brand, model, year and optional colour and label, stamping the creation
 * time. The shorter constructors pass null for any missing colour and label. Sorting follows that
 * timestamp, while equality compares only the title, which is set later through its public field.
 * So two searches with the same title are equal even when they sort apart.
 */
package com.obdadex.carplates.data.models;

import java.io.Serializable;

public class RecentSearch implements Serializable, Comparable<RecentSearch> {
    public final String brand;
    public final String model;
    public final String year;
    public final String color;
    public final String label;

    public String image;
    public boolean image_exact_color;
    public String logo;
    public String title;
    /**
     * Milliseconds since the epoch at construction, and the only value compareTo reads.
     */
    private final long searchDate;

    public RecentSearch(String brand, String model, String year) {
        this(brand, model, year, null, null);
    }

    public RecentSearch(String brand, String model, String year, String color) {
        this(brand, model, year, color, null);
    }

    public RecentSearch(String brand, String model, String year, String color, String label) {
        this.brand = brand;
        this.model = model;
        this.year = year;
        this.color = color;
        this.label = label;
        this.searchDate = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares titles only, so the same title with different brand or year counts as equal.
        // Anything that is no RecentSearch, null included, is unequal; two missing titles are equal.
        return obj instanceof RecentSearch && java.util.Objects.equals(title, ((RecentSearch) obj).title);
    }

    @Override
    public int compareTo(RecentSearch obj) {
        // Explicit comparison avoids subtracting longs. For example, 1000 against 2000 gives -1,
        // so an ascending sort puts older searches first.
        if (searchDate > obj.searchDate) {
            return 1;
        } else if (searchDate < obj.searchDate) {
            return -1;
        } else {
            return 0;
        }
    }
}

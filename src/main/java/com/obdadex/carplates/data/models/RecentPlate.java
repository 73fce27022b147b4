/*
 * An immutable, serializable snapshot of a looked-up plate for the recent-plates history, stamped
 * at construction so instances order by search time.
 */
package com.obdadex.carplates.data.models;

import java.io.Serializable;

public class RecentPlate implements Serializable, Comparable<RecentPlate> {

    public final String plate;
    public final String brand;
    public final String model;
    public final String year;
    public final String color;
    public final String image;
    public final boolean image_exact_color;
    public final String logo;
    /**
     * Milliseconds at construction and the only field compareTo reads, so two plates built in the
     * same millisecond compare equal.
     */
    private final long searchDate;

    public RecentPlate(String plate, String brand, String model, String year, String color, String image, boolean image_exact_color, String logo) {
        this.plate = plate;
        this.brand = brand;
        this.model = model;
        this.year = year;
        this.color = color;
        this.image = image;
        this.image_exact_color = image_exact_color;
        this.logo = logo;
        searchDate = System.currentTimeMillis();
    }

    @Override
    public int compareTo(RecentPlate o) {
        // Explicit comparisons avoid the overflow that subtracting two longs and casting to int
        // could cause; ascending order puts older searches first.
        return searchDate > o.searchDate ? 1 : (searchDate < o.searchDate ? -1 : 0);
    }
}

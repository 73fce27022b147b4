/*
 * Plain holder for two counts, a list of car strings and two date strings.
 */
package com.obdadex.carplates.data.models;

import java.util.List;

public class UaPhone {
    public int users;
    public int sales;
    public List<String> cars;
    public String min_date;
    public String max_date;
}

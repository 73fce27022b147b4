/*
 * Plain holder for two strings and one boolean flag, set through public fields.
 */
package com.obdadex.carplates.data.models;

public class CarImage {
    public String url;
    public String logo;
    public boolean exact_color;
}

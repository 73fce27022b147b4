/*
 * Plain holder for one listed car's title, price, photo and link strings.
 */
package com.obdadex.carplates.data.models;

public class SimilarCar {
    public String title;
    public String price;
    public String photo;
    public String url;
}

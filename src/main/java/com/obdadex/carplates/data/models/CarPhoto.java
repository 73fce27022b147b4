package com.obdadex.carplates.data.models;

/**
 * Photo entry. blur and lock default to false when absent from JSON.
 */
public class CarPhoto {
    public String date;
    public String brand;
    public String model;
    public boolean blur;
    public boolean lock;
    public String photo;
    public String url;

    public String getPhoto() {
        return photo != null ? photo.replace("http://", "https://") : null;
    }
}

/*
 * Place described by name text, coordinates or address, with zoom 15 unless a constructor sets it.
 * The getters choose what to show. Coordinates are returned only when both are non-zero, and the
 * name text is preferred over the address.
 */
package com.obdadex.carplates.data.models.uni;

import com.google.android.gms.maps.model.LatLng;

public class UniLocation {
    public String location;
    public double latitude;
    public double longitude;
    public String address;
    public float zoom = 15;
    public String icon;
    public String label;

    public UniLocation(String address) {
        this.address = address;
    }

    public UniLocation(String address, float zoom) {
        this.address = address;
        this.zoom = zoom;
    }

    public UniLocation(String location, double latitude, double longitude, String address) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public UniLocation(String location, double latitude, double longitude) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public UniLocation(String location, String address) {
        this.location = location;
        this.address = address;
    }

    public LatLng getLatLng() {
        // A zero on either axis counts as unset, so a point on the equator or prime meridian also
        // yields null; for example, (0, 30.5) gives null.
        return latitude != 0d && longitude != 0d ? new LatLng(latitude, longitude) : null;
    }

    public String getText() {
        // Falls back to the address, which may itself be null.
        return location != null ? location : address;
    }
}

/*
 * Adds a title, subtitle and list of car photos to the shared response fields.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.CarPhoto;

import java.util.List;

public class UaPhotoResponse extends GeneralResponse {
    public String title;
    public String subtitle;
    public List<CarPhoto> data;
}

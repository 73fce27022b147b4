/*
 * Groups a title and info text with a list of similar-car entries.
 */
package com.obdadex.carplates.data.models;

import java.util.List;

public class SimilarData {
    public String title;
    public String info;
    public List<SimilarCar> list;
}

package com.obdadex.carplates.data.models;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Section metadata. The sections map is keyed by Section constants.
 */
public class SectionInfo {
    public String name;
    public Map<Section, String> sections;
    public RecentSearch demo;

    // Returns a copy of the demo search made by a JSON round trip
    public RecentSearch getDemo() {
        // A null demo gives a null copy. Changes to the copy leave demo untouched.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(demo), RecentSearch.class);
    }
}

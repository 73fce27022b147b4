/*
 * Adds two values to the shared response fields: a map of section info keyed by string and a
 * suggested country string. Both are reached through getters and setters.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.SectionInfo;

import java.util.Map;

public final class SectionsResponse extends GeneralResponse {
    private Map<String, ? extends SectionInfo> data;

    private String suggested_country;

    public final Map<String, SectionInfo> getData() {
        // Unchecked cast of the wildcard map; returns null while no data has been set.
        return (Map<String, SectionInfo>) this.data;
    }

    public final String getSuggested_country() {
        return this.suggested_country;
    }

    public final void setData(Map<String, ? extends SectionInfo> map) {
        this.data = map;
    }

    public final void setSuggested_country(String str) {
        this.suggested_country = str;
    }
}

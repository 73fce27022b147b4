/*
 * Tag with a hex colour and a source address, each offered in a parsed form on request.
 */
package com.obdadex.carplates.data.models;

import android.graphics.Color;

import java.net.MalformedURLException;
import java.net.URL;

public class Tag {
    public String name;
    public String color;
    public String id;
    public String source;
    public String status;
    public Float opacity;
    public String moderated_at;

    public Integer getColor() {
        // Prefixes "#", so "ff0000" parses to opaque red. A null colour gives null, and an
        // unparsable value makes parseColor throw.
        return color != null ? Color.parseColor("#" + color) : null;
    }

    public String getSourceDomain() {
        try {
            return new URL(source).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}

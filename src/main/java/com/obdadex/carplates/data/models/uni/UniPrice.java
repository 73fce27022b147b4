/*
 * Plain holder for a price value, currency, tooltip text and a flag.
 */
package com.obdadex.carplates.data.models.uni;

public class UniPrice {
    public String value;
    public String currency;
    public String tooltip;
    public boolean is_whitelisted;
}

/*
 * Insurance record for a vehicle; the policy series and number stay private and are exposed only
 * as one combined code.
 */
package com.obdadex.carplates.data.models;

public class UaInsurance {
    public String vin;
    public String model;
    public String year;
    public String city;
    private String insurance_series;
    private String insurance_number;

    public String getInsuranceCode() {
        // Both null gives an empty string, and a null or empty series gives the number alone.
        // Otherwise, e.g. series AB and number 123 give "AB 123".
        if (insurance_series == null && insurance_number == null)
            return "";
        if (insurance_series == null || insurance_series.isEmpty())
            return insurance_number;
        else
            return insurance_series + " " + insurance_number;
    }
}

/*
 * Response wrapper pairing a status flag and a message with one insurance record.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.UaInsurance;

public class UaInsuranceResponse {
    public UaInsuranceResponse() {
    }

    public boolean status;

    public String message;

    public UaInsurance data;
}

/*
 * Pairs a phone string with its lookup data on the shared response fields.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.UaPhone;

public class UaPhoneResponse extends GeneralResponse {
    public String phone;
    public UaPhone data;
}

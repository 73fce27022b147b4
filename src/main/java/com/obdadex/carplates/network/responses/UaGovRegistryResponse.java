/*
 * Response wrapper pairing a status flag and a message with a list of registry records.
 */
package com.obdadex.carplates.network.responses;

import com.obdadex.carplates.data.models.UaGovRegistry;

import java.util.List;

public class UaGovRegistryResponse {
    public UaGovRegistryResponse() {}

    public boolean status;

    public String message;

    public List<UaGovRegistry> data;
}

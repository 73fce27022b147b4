/*
 * Shared base of the response types, holding a message, a nullable success and two flags.
 */
package com.obdadex.carplates.network.responses;

public class GeneralResponse {
    public String message;
    public Boolean success;
    public boolean no_retry;
    public boolean auth_required;
}

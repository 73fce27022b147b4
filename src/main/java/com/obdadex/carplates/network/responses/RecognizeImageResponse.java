/*
 * Plain holder of a success flag, a plate string and an error string.
 */
package com.obdadex.carplates.network.responses;

public class RecognizeImageResponse {
	public boolean success;
	public String plate;
	public String error;

}

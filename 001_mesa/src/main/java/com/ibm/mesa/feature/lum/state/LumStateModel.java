package com.ibm.mesa.feature.lum.state;

/**
 * Simple state model object for reporting installs.
 *
 */
public class LumStateModel {

	/**
	 * Gson serializes these public fields directly, keeping nulls.
	 */
	public String state; // idle, running
	public String job_type; // installing, discovering, null
	public String result; // success, error
	public String message; // message or computed error
}

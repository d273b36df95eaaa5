package com.ibm.mesa.feature.available_updates;

/**
 * UpdateModel class to hold update metadata to be returned
 * to endpoint.
 */
public class UpdateModel {

	/**
	 * This is the position in the combined listing: update records first, then local package
	 * files.
	 */
	public Integer id;

	public String name;

	public String type;
	public String state;
	public String schedule_date;
	public String iso_scheduled_date;
	public String release_date;
	public String version;

	public Boolean expired_install;

	/**
	 * Null for entries built from update-available records. doDelete needs it to be non-null.
	 */
	public String file_name;
	public String checksum;

}

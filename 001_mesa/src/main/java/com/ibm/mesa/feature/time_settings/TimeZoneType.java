/*
 * Holds one time zone entry: its ID, formatted UTC offset and short name, plus a translated name
 * that is set separately.
 */
package com.ibm.mesa.feature.time_settings;

public class TimeZoneType {

	protected String id;

	protected String utc_offset;
	
	/**
	 * The constructor does not set this, so it stays null until setTranslatedName is called.
	 */
	protected String name;

	protected String timeZoneName;
	
	TimeZoneType(final String id, final String utc_offset, final String timeZoneName)
	{
		this.id = id;
		this.utc_offset = utc_offset;
		this.timeZoneName = timeZoneName;
	}

	public String getTimeZoneName() {

		return timeZoneName;
	}

	public void setTimeZoneName( final String timeZoneName ) {

		this.timeZoneName = timeZoneName;
	}

	public String getTimeZoneID() {

		return id;
	}

	public void setTimeZoneID( final String id ) {

		this.id = id;
	}

	public String getUTCOffset() {

		return utc_offset;
	}

	public void setUTCOffset( final String utc_offset ) {

		this.utc_offset = utc_offset;
	}

	public void setTranslatedName( final String name ) {

		this.name = name;
	}

	public String getTranslatedName() {

		return name ;
	}
}

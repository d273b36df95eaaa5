/*
 * Carries a requested time-settings change: the date and time text, the time zone ID, an NTP
 * on/off flag and the NTP servers. Each has a getter and a setter.
 */
package com.ibm.mesa.feature.time_settings;

public class UpdateTimeObject {
	protected String dateTime;
	protected String timeZone;
	protected boolean enableNtp;

	/**
	 * The servers are kept as one string, and this class neither splits nor checks it.
	 */
	protected String ntpServers;
	
	UpdateTimeObject(final String dateTime, final String timeZone,
			final boolean enableNtp, final String ntpServers) {

		this.dateTime = dateTime;
		this.timeZone = timeZone;
		this.enableNtp = enableNtp;
		this.ntpServers = ntpServers;
	}
	
	public String getTimeZoneID( )
	{
		return timeZone;
	}
	
	public void setTimeZoneID(final String tz )
	{
		timeZone = tz;
	}

	public String getDateTime()
	{
		return dateTime;
	}
	
	public void setDateTime(final String dt )
	{
		dateTime = dt;
	}

	public boolean getEnableNTP()
	{
		return enableNtp;
	}
	
	public void setEnableNTP(final boolean enable )
	{
		enableNtp = enable;
	}

	public void setNTPServers(final String servers )
	{
		ntpServers = servers;
	}

	public String getNTPServers()
	{
		return ntpServers;
	}
}

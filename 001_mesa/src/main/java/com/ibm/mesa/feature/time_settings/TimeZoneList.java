/*
 * Builds lists of selectable time zones, each a TimeZoneType holding the zone ID, a "UTC±hh:mm"
 * offset string and the last segment of the ID as a short name. getTimeZoneTab reads the system
 * zone.tab file, while getTimeZoneList uses the IDs the JVM knows. Both keep only IDs in the
 * listed regions and build their list once, on first call. isValidTimeZoneID and getUTCOffset scan
 * the zone.tab list for an exact ID match.
 */
package com.ibm.mesa.feature.time_settings;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Time Zone list functionality
 */

public class TimeZoneList {

	/**
	 * Only IDs under these eight regions pass, so for example Etc/GMT+5 or Antarctica/Casey are
	 * left out.
	 */
	private final String TIMEZONE_ID_PREFIXES =
	"^(Africa|America|Asia|Atlantic|Australia|Europe|Indian|Pacific)/.*";

	private final String ZONE_TAB = "/usr/share/zoneinfo/zone.tab";

	/**
	 * Both lists stay null until their getter first runs, then are reused for the life of this
	 * object.
	 */
	List<TimeZoneType> timeZoneList = null;

	List<TimeZoneType> timeZoneTab = null;

	/**
	 * Get a cached list of offered time zones from Linux' timezone configuration file
	 *
	 * @return the time zone list
	 */
	List<TimeZoneType> getTimeZoneTab() {

		if ( timeZoneTab == null ) {

			timeZoneTab = new ArrayList<TimeZoneType>();

			try {

				// Each zone.tab line is split on tabs, and the third field is the zone ID; lines
				// with fewer than three fields are skipped.
				BufferedReader f = new BufferedReader(new FileReader(ZONE_TAB));
				String l;

				while ((l = f.readLine()) != null) {

					String t[] = l.split("\t");

					if ( t.length > 2 ) {

						if (t[2].matches(TIMEZONE_ID_PREFIXES)) {
							TimeZone tz = TimeZone.getTimeZone(t[2]);

							// The raw offset ignores daylight saving. For India, 19800000 ms gives
							// h=5 and mho=330-300=30.
							long dh = tz.getRawOffset();
							long h = TimeUnit.MILLISECONDS.toHours(dh);
							long mho = TimeUnit.MILLISECONDS.toMinutes(dh) -
							TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(dh));
							String c = t[2].substring(t[2].lastIndexOf('/') + 1);
							// A negative h formats with its own sign, so -12600000 ms gives h=-3,
							// mho=|-210+180|=30 and "UTC-03:30"; h=5, mho=30 gives "UTC+05:30".
							String r = (h >= 0
							? "UTC+" + String.format("%02d:%02d", h, Math.abs(mho))
									: "UTC" + String.format("%03d:%02d", h, Math.abs(mho)));

							TimeZoneType tzt = new TimeZoneType( t[2], r, c);
							timeZoneTab.add(tzt);
						}
					}
				}
			}
			catch (FileNotFoundException e) {
				// On a read failure the list already assigned stays cached, possibly empty, so
				// later calls do not reread the file.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return timeZoneTab;
	}

	/**
	 * Get a cached list of time zones which can be used to set the system on Linux
	 *
	 * @return the list of time zone names
	 */
	List<TimeZoneType> getTimeZoneList() {

		if ( timeZoneList == null ) {

			timeZoneList = new ArrayList<TimeZoneType>();
			String[] zoneList = TimeZone.getAvailableIDs();

			// Walks the ID array from its end, so the list comes out in the reverse of
			// getAvailableIDs order.
			for (int x = zoneList.length - 1; x >= 0; x--) {

				if (zoneList[x].matches(TIMEZONE_ID_PREFIXES)) {
					TimeZone tz = TimeZone.getTimeZone(zoneList[x]);

					long dh = tz.getRawOffset();
					long h = TimeUnit.MILLISECONDS.toHours(dh);
					long mho = TimeUnit.MILLISECONDS.toMinutes(dh) -
					TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(dh));
					String c = zoneList[x].substring(zoneList[x].lastIndexOf('/') + 1);
					String r = (h >= 0
					? "UTC+" + String.format("%02d:%02d", h, Math.abs(mho))
							: "UTC" + String.format("%03d:%02d", h, Math.abs(mho)));

					TimeZoneType tzt = new TimeZoneType( zoneList[x], r, c);
					timeZoneList.add(tzt);
				}
			}
		}

		return timeZoneList;
	}

	boolean  isValidTimeZoneID( final String timeZoneID ) {

		// Checks only the zone.tab list, so an ID that only the JVM knows is reported invalid.
		for(TimeZoneType tz : getTimeZoneTab())
			if ( tz.getTimeZoneID().equals( timeZoneID ) )
				return true;

		return false;
	}

	String convertDisplayName( final String displayName  ) {

		return null;
	}

	String getUTCOffset( final String timeZoneID ) {

		for(TimeZoneType tz : getTimeZoneTab())
			if ( tz.getTimeZoneID().equals( timeZoneID ) )
				return tz.getUTCOffset();

		return null;

	}

}

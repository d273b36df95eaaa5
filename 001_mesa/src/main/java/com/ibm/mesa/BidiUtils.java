/*
 * Lazily builds one shared BidiUtils holding calendar, number-shaping and base-text-direction
 * preferences, read from a properties file whose path is itself looked up in a main configuration
 * file. getInstance creates and fills the object on its first call, and refreshBiDiProps drops it
 * so that the next build rereads both files. A read failure is logged and leaves the built-in
 * defaults in place.
 */
package com.ibm.mesa;

import java.io.FileInputStream;
import java.util.Properties;

public class BidiUtils {
	private static MesaLog _mesaLog = new MesaLog(BidiUtils.class.getName());
	private static BidiUtils instance = null;
	private String bidiPropertiesFile;
	private String bidiCalendar = "Gregorian";
	private String bidiNumbersShaping = "Arabic-Indic";
	private String bidiBaseTextDirection = "Contextual";

	public static BidiUtils getInstance() {
		// The instance is assigned before loading, so a failed load still returns an object with
		// the defaults, and later calls do not retry; only refreshBiDiProps forces a new read.
		if (instance == null) {
			instance = new BidiUtils();
			try {
				instance.bidiPropertiesFile = loadProperties("/home/www-data/ispim-configuration/ispim.conf")
						.getProperty("bidipreferences_file");
				Properties properties = loadProperties(instance.bidiPropertiesFile);
				// Each key falls back to the current field value, so a missing key keeps its
				// default; for example, a file with no BIDI_Calendar line leaves "Gregorian".
				instance.setBidiCalendar(properties.getProperty("BIDI_Calendar", instance.bidiCalendar));
				instance.setBidiNumbersShaping(properties.getProperty("BIDI_NumbersShaping", instance.bidiNumbersShaping));
				instance.setBidiBaseTextDirection(properties.getProperty("BIDI_BaseTextDirection", instance.bidiBaseTextDirection));

			} catch (Exception e) {
				_mesaLog.logError("Unable to get the required bidi properties. " + e.getMessage());
			}
		}
		return instance;
	}
	
	/**
	 * Clearing the field and calling getInstance rebuilds from the files; callers already holding
	 * the old object keep its old values.
	 */
	public static void refreshBiDiProps() {
		instance = null;
		getInstance();
	}

	public static Properties loadProperties(String fname) throws Exception {
		Properties prop = new Properties();
		prop.load(new FileInputStream((fname)));
		return prop;
	}

	public String getBidiCalendar() {
		return bidiCalendar;
	}

	public void setBidiCalendar(String bidiCalendar) {
		this.bidiCalendar = bidiCalendar;
	}

	public String getBidiNumbersShaping() {
		return bidiNumbersShaping;
	}

	public void setBidiNumbersShaping(String bidiNumbersShaping) {
		this.bidiNumbersShaping = bidiNumbersShaping;
	}

	public String getBidiBaseTextDirection() {
	    // The stored value is returned lowercased, except that "Contextual" in any case becomes
	    // "auto"; for example, "RTL" gives "rtl", and the default gives "auto".
	    if (bidiBaseTextDirection.equalsIgnoreCase("contextual")) {
	        return "auto";
	    } else {
	        return bidiBaseTextDirection.toLowerCase();
	    }
	}

	public void setBidiBaseTextDirection(String bidiBaseTextDirection) {
		this.bidiBaseTextDirection = bidiBaseTextDirection;
	}
}

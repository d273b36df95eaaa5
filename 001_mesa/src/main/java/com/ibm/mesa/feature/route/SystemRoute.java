package com.ibm.mesa.feature.route;

import com.ibm.mesa.MesaTuningMap;

public class SystemRoute {

	// Fields written to the system route JSON
	protected String destination;
	protected String gateway;
	protected String metric;
	protected String iface;
	protected boolean valid = false;

	/**
	 * Parses one line of route output. The route stays invalid unless the line has four fields and
	 * the interface has a configured label.
	 */
	public SystemRoute(String netstatInput, MesaTuningMap config) {
		// break line up on whitespace
		String[] tokens = netstatInput.split("\\s+");

		// Only lines of destination, gateway, metric and interface are used
		if (tokens.length == 4) {
			destination = tokens[0];
			gateway = tokens[1];
			metric = tokens[2];
			
			iface = tokens[3];

			interfaceForHumans(config);
		}

	}

	private boolean isNumber(String value) {
		try {
			int x = Integer.parseInt(value);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	// Replaces the interface with its configured label; the route is valid only if one exists
	private boolean interfaceForHumans(MesaTuningMap config) {
		// The interface label is tried first and the bridge label second. For example, iface eth0
		// looks up "sys.net.if.label.eth0".
		String key = "sys.net.if.label." + iface;
		if (config.containsKey(key)) {
			iface = config.get(key);
			valid = true;
		}

		if (!valid) {
			key = "sys.net.bridge.label." + iface;
			if (config.containsKey(key)) {
				iface = config.get(key);
				valid = true;
			}
		}

		return (valid);
	}
}

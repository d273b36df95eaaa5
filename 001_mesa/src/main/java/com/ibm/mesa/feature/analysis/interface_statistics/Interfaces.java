/*
 * Reports traffic history for one network port chosen by the "prefix" query parameter, which
 * defaults to "P.1". The prefix is looked up in a static port-to-adapter table, and the adapter
 * name plus "inbytes" or "outbytes" gives the two column names read from the network fetch output.
 * An unknown prefix gets status 400. Otherwise the series, labelled with the prefix, is written as
 * JSON with status 200.
 */
package com.ibm.mesa.feature.analysis.interface_statistics;

import com.ibm.mesa.common.MesaCommand;
import com.ibm.mesa.feature.analysis.MonitorServlet;
import com.ibm.mesa.feature.analysis.RRDHelper;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Interfaces extends MonitorServlet {

	private static final long serialVersionUID = 1L;
	private static final String[] RRD_COMMAND = { "/usr/bin/rrdtool", "fetch", "/var/iss-db/net.rrd", "AVERAGE", "-s", "-24h"};
	private static final String[] MAP_COMMAND = { "/usr/sbin/mesa_config", "wga.interfaces", "mapping" };
	private static final ArrayList<String> OUTPUT_COLUMNS = new ArrayList<String>(Arrays.asList("inbytes", "outbytes"));

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		RRDStatistics rrds = new RRDStatistics();
		String prefix = request.getQueryStringParameter("prefix");

		if (prefix == null) {
			prefix = "P.1";
		}
		ArrayList<String> columns = getColumns(prefix);

		if (columns == null) {
			response.setStatus(400);
		} else {
			// Not percent, so ymax is the largest fetched value; the en_US.UTF-8 locale goes to
			// the fetch command.
			processMonitorStats(rrds, request.getQueryStringParameter("timespan"), RRD_COMMAND, columns, prefix, false, "en_US.UTF-8");

			response.setStatus(200);
			response.getWriter().write(Json.toJson(rrds, JSON_FIELDS, RRDStatistics.class, RRDHelper.RRDEntry.class));
		}
	}

	/**
	 * Filled once when the class loads: defaults first, then entries from the mapping command
	 * override or extend them. If the command fails or throws, the defaults stay.
	 */
	private static HashMap<String, String> interfaceAdapters = new HashMap<String, String> ();
	static {
		// just in case the map command fails or could not exist
		interfaceAdapters.put("M.1", "eth0");
		interfaceAdapters.put("M.2", "eth1");
		interfaceAdapters.put("P.1", "eth2");
		interfaceAdapters.put("P.2", "eth3");
		interfaceAdapters.put("P.3", "eth4");
		interfaceAdapters.put("P.4", "eth5");
		try {
			MesaCommand mesaCommand = new MesaCommand(MAP_COMMAND);
			
			if (mesaCommand.getRC() == 0) {
				for (String line : mesaCommand.getStdoutArray()) {
					String[] mapping = line.split(",");
					// Only lines with exactly one comma are used, as key and adapter with spaces
					// trimmed.
					if (mapping.length != 2) {
						continue;
					}
					interfaceAdapters.put(mapping[0].trim(), mapping[1].trim());
				}
			}
		} catch (Exception e) { }
	}
	private ArrayList<String> getColumns(String prefix) {
		if (! interfaceAdapters.containsKey(prefix)) {
			return null;
		}
		String adapter = interfaceAdapters.get(prefix);
		ArrayList<String> out = new ArrayList<String> ();
		for (String column: OUTPUT_COLUMNS) {
			// With the default table, "P.1" maps to eth2 and gives "eth2inbytes" and
			// "eth2outbytes"; these must match header keys in the fetch output.
			out.add(adapter + column);
		}
		return out;
	}
}

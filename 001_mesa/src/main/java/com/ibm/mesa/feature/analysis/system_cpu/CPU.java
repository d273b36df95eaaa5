/*
 * Returns CPU usage as JSON. Non-web-service requests also get the percentage history from the CPU
 * fetch command, with ymax fixed at 100. Every request then reads the user, system and idle
 * counters from the "cpu " line of /proc/stat and turns each into a two-decimal share of their
 * sum. A failed command or unexpected output gives status 500. Web-service callers get only the
 * three current shares; others also get the history fields.
 */
package com.ibm.mesa.feature.analysis.system_cpu;

import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.feature.analysis.MonitorServlet;
import com.ibm.mesa.feature.analysis.RRDHelper;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class CPU extends MonitorServlet {

	public class CPUStatistics extends RRDStatistics {
		public String user_cpu;
		public String system_cpu;
		public String idle_cpu;

		public String getUser_cpu() {
			return user_cpu;
		}		
		public String getSystem_cpu() {
			return system_cpu;
		}		
		public String getIdle_cpu() {
			return idle_cpu;
		}		
	}
	
	private static final long serialVersionUID = 1L;
	private static final String[] RRD_COMMAND = { "/usr/bin/rrdtool", "fetch", "/var/iss-db/cpu.rrd", "AVERAGE", "-s", "-24h" };
	private static final String STATS_TITLE = "System CPU Stats";
	
	/**
	 * Hides the inherited map so the three current shares are serialised next to the history
	 * fields.
	 */
	protected static final Map<Class, String[]> JSON_FIELDS = literals.Map(
			literals.Tuple(CPUStatistics.class, literals.Array("items", "label", "dateMinMaxDiff", "id", "ymax", "user_cpu", "system_cpu", "idle_cpu")),
			literals.Tuple(RRDHelper.RRDEntry.class, literals.Array("x", "y", "id", "set")));
	protected static final Map<Class, String[]> JSON_FIELDS_WEBSERVICE = literals.Map(
			literals.Tuple(CPUStatistics.class, literals.Array("user_cpu", "system_cpu", "idle_cpu")));

	
	private static final ArrayList<String> OUTPUT_COLUMNS = new ArrayList<String>  (Arrays.asList("usercpu", "syscpu", "idlecpu", "igicpu", "ibcpu"));
	
	private final static String[] CPU_STATS = { "/bin/sh", "-c", "/bin/cat /proc/stat | grep '^cpu '|awk '{print $2 \" \" $4 \" \" $5}'" };
	
	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {
		
		CPUStatistics cpus = new CPUStatistics();
		
		// For web-service requests the history is never fetched, so its fields stay null;
		// JSON_FIELDS_WEBSERVICE leaves them out.
		if (! request.isWebServiceRequest()) {
			processMonitorStats(cpus, request.getQueryStringParameter("timespan"), RRD_COMMAND, OUTPUT_COLUMNS, STATS_TITLE, true, "en_US.UTF-8");
		}

		MesaSystem.MesaSystemReturn cpu_stats = MesaSystem.exec(CPU_STATS);

		if (cpu_stats.rc != 0) {
			response.setStatus(500);
			return;
		}
		String[] lines;
		
		// The output ends in a newline, which split drops as a trailing empty token, so a normal
		// line yields exactly three tokens.
		lines = cpu_stats.output.split("\\s+");
		if (lines.length != 3) {
			response.setStatus(500);
			return;
		}
		float USER = Float.parseFloat(lines[0]);
		float SYS = Float.parseFloat(lines[1]);
		float IDLE = Float.parseFloat(lines[2]);
		// These are cumulative counters, so the shares cover all time counted, not a recent
		// interval. For example, 300, 100 and 600 give "30.00", "10.00" and "60.00"; counters left
		// out of the sum are ignored.
		float TOTAL = USER + SYS + IDLE;
		cpus.user_cpu   = String.format("%.2f", USER * 100 / TOTAL);
		cpus.system_cpu = String.format("%.2f", SYS  * 100 / TOTAL);
		cpus.idle_cpu   = String.format("%.2f", IDLE * 100 / TOTAL);
		
		String restOut = "";
		if (request.isWebServiceRequest()) {
			restOut = Json.toJson(cpus, JSON_FIELDS_WEBSERVICE, CPUStatistics.class);
		} else {
			restOut = Json.toJson(cpus, JSON_FIELDS, CPUStatistics.class, RRDHelper.RRDEntry.class);
		}
		response.setStatus(200);
		response.getWriter().write(restOut);
	}
}

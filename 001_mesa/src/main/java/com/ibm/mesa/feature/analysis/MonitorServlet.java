/*
 * Serves the monitoring views: HTML requests are rendered through Page, and subclasses answer REST
 * requests by filling an RRDStatistics and writing it as JSON with a field map such as
 * JSON_FIELDS. The constructor registers the URL paths and, for both html and json, publishes the
 * methods returned by getOptions and getRestOptions as one comma-separated list.
 * processMonitorStats is the shared step that runs a fetch command through RRDHelper and copies
 * the series, label, y-axis maximum and time span into the statistics object.
 */
package com.ibm.mesa.feature.analysis;

import com.ibm.mesa.Page;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class MonitorServlet extends MesaServlet {
	
	/**
	 * Result holder that processMonitorStats fills and Json.toJson serialises; the label and
	 * numbers stay null until then.
	 */
	public class RRDStatistics {
		public String identifier = "id";
		public String label;
		public Long dateMinMaxDiff;
		public Long ymax;
		public LinkedList<RRDHelper.RRDEntry> items;
		public LinkedList<RRDHelper.RRDEntry> getItems() {
			return items;
		}
		public String getLabel() {
			return label;
		}
		public Long getDateMinMaxDiff() {
			return dateMinMaxDiff;
		}
		public String getIdentifier() {
			return identifier;
		}
		public Long getYmax() {
			return ymax;
		}
	}

	private static final long serialVersionUID = 1L;
	
	protected final static String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";
	protected final static Tuple2<String, String> PATH_UUID_ALL = literals.Tuple("uuid", UUID_RE_ALL);

	/**
	 * Names the fields Json.toJson writes for each class; subclasses pass this map, or their own,
	 * when serialising.
	 */
	protected static final Map<Class, String[]> JSON_FIELDS = literals.Map(
			literals.Tuple(RRDStatistics.class, literals.Array("items", "label", "dateMinMaxDiff", "id", "ymax")),
			literals.Tuple(RRDHelper.RRDEntry.class, literals.Array("x", "y", "id", "set")));

	public MonitorServlet() {
		setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));
		String[] options = getOptions();
		String[] restOptions = getRestOptions(); 
		String s = null, restOptionsString = null;
		// Joins the method names with commas, so {"GET", "POST"} becomes "GET,POST"; an empty
		// array leaves the string null and no options are set for that format.
		for (String o : options) {
			s = s == null ? o : s + "," + o;
		}
		for (String o : restOptions) {
			restOptionsString = restOptionsString == null ? o : restOptionsString + "," + o;
		}
		if (s != null) {
			setOptions("html", PATH_BASE, s);
			setOptions("html", PATH_UUID, s);
		}
		if (restOptionsString != null) {
			setOptions("json", PATH_BASE, restOptionsString);
			setOptions("json", PATH_UUID, restOptionsString);
		}
	}
	
	/**
	 * Override for other options
	 */
	protected String[] getOptions() {
		return literals.Array("GET");
	}
	
	/**
	 * Override for other options
	 */
	protected String[] getRestOptions() {
		return literals.Array("GET");
	}
	
	@Override
	protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
		new Page(this, request).process(response.getWriter());
	}
	
	/**
	 * The last element of command must be the start-time value, because a non-null timespan such
	 * as "1h" replaces it with "-1h". ymax is read only after fetchGroupedByTimeStamp, since
	 * RRDHelper computes it there. A percent series gets a fixed maximum of 100. items is null
	 * when the command fails or prints fewer than two lines.
	 */
	protected void processMonitorStats(RRDStatistics rrds, String timespan, String command[], ArrayList<String> colStrings, String label, boolean percent) throws Exception {
		if (timespan != null) {
			// work on a copy so the shared default command keeps its timespan
			command = command.clone();
			command[command.length - 1] = "-" + timespan;
		}
		RRDHelper rrdData = new RRDHelper(command);
		rrds.items = rrdData.fetchGroupedByTimeStamp(colStrings);
		rrds.label = label;
		rrds.ymax = percent ? 100 : rrdData.getYMax();
		rrds.dateMinMaxDiff = rrdData.getDateMinMaxDelta();

	}
	/**
	 * Same as the overload above, except the locale is handed to RRDHelper, which passes it to
	 * MesaSystem.exec along with the command.
	 */
	protected void processMonitorStats(RRDStatistics rrds, String timespan, String command[], ArrayList<String> colStrings, String label, boolean percent, String locale) throws Exception {
		if (timespan != null) {
			// work on a copy so the shared default command keeps its timespan
			command = command.clone();
			command[command.length - 1] = "-" + timespan;
		}
		RRDHelper rrdData = new RRDHelper(locale, command);
		rrds.items = rrdData.fetchGroupedByTimeStamp(colStrings);
		rrds.label = label;
		rrds.ymax = percent ? 100 : rrdData.getYMax();
		rrds.dateMinMaxDiff = rrdData.getDateMinMaxDelta();

	}
}

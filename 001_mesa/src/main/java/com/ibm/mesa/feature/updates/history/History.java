/*
 * Serves the firmware update history as JSON or as an HTML page. getRecords builds each record by
 * walking numbered entry_tagN sections and reading each attribute through getEntry, which starts
 * one mesa_config process per attribute. getEntryOrNull turns any lookup failure into null, which
 * ends the walk. doGet and the uuid doRestGet wrap the list as {"items": [...]}, and only when the
 * last path segment is records or records.json; the plain doRestGet writes the bare array. An
 * exception while building records is logged and answered with a 500 through showInternalError.
 */
package com.ibm.mesa.feature.updates.history;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ibm.mesa.Page;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class History extends MesaServlet {
	private static final long serialVersionUID = 1L;
	/**
	 * Accepts the sub-paths /records and /records.json, the same two names that doGet and the uuid
	 * doRestGet check on the last path segment.
	 */
	protected static final String UUID_RE_ALL = "(^/records.json{1}$|^/records{1}$)";
	protected static final Tuple2<String, String> PATH_UUID_ALL = literals.Tuple("uuid", UUID_RE_ALL);
	protected static final String LOG_LIST_PATH = "/var/www/lmi/tmp/update_history_logs.txt";
	protected static final String UPDATE_HISTORY_FILE = "firmware-update-history.yaml";
	protected static final String LOG_ARCHIVE_PATH = "/var/www/lmi/tmp/update_history.tgz";
	protected static final String LOG_PATH = "/var/spool/updates/logs";

	public History() {
		setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

		String[] options = getOptions();
		String[] restOptions = getRestOptions();
		String gpath = null;
		String rsrestOptions = null;
		// Joins the methods from getOptions with commas, so an override returning GET and POST
		// registers "GET,POST"; an empty array leaves gpath null and sets no html options. The
		// json loop below works the same way.
		for (String s : options) {
			if (gpath == null)
				gpath = s;
			else
				gpath += "," + s;
		}
		for (String s : restOptions) {
			if (rsrestOptions == null)
				rsrestOptions = s;
			else
				rsrestOptions += "," + s;
		}

		if (gpath != null) {
			setOptions("html", PATH_BASE, gpath);
			setOptions("html", PATH_UUID, gpath);
		}
		if (rsrestOptions != null) {
			setOptions("json", PATH_BASE, rsrestOptions);
			setOptions("json", PATH_UUID, rsrestOptions);
		}
	}

	/**
	 * This is called from the base constructor, so an override must not rely on subclass fields,
	 * which are not yet assigned at that point.
	 */
	protected String[] getOptions() {
		return literals.Array("GET");
	}

	protected String[] getRestOptions() {
		return literals.Array("GET");
	}

	@Override
	protected void doGet(MesaRequest req, MesaResponse res) throws IOException {
		String uuid = null;
		String path = req.getPathInfo();
		if (path != null) {
			// Takes the text after the last slash, so "/records.json" gives "records.json"; any
			// other segment falls through and this method writes nothing.
			uuid = path.substring(path.lastIndexOf("/") + 1);
			if (uuid.equals("records") || uuid.equals("records.json")) {
				try {
					ArrayList<HashMap<String, String>> events = getRecords(req, res);
					res.setStatus(HttpServletResponse.SC_OK);
					HashMap<String, Object> hashMap = new HashMap<>();
					hashMap.put("items", events);
					Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
					String json = gson.toJson(hashMap);
					res.getWriter().write(json);
				} catch (Exception e) {
					getLogger().logException(e);
					showInternalError(res);
				}
			}
		} else {
			// No path info means the bare servlet URL, which renders the HTML page.
			Page p = new Page(this, req);
			try {
				p.process(res.getWriter());
			} catch (Exception e) {
				getLogger().logException(e);
				showInternalError(res);
			}
		}
	}

	/**
	 * Swallows every exception from getEntry, including a non-zero exit and an output with no
	 * lines, so callers see null for all of them as well as for a missing attribute.
	 */
	protected String getEntryOrNull(String node, String attribute, MesaResponse res) {
		String ret = null;
		try {
			ret = getEntry(node, attribute, res);
		} catch (Exception e) {
		}
		return ret;
	}

	protected ArrayList<HashMap<String, String>> getRecords(MesaRequest req, MesaResponse res) throws Exception {
		ArrayList<HashMap<String, String>> events = new ArrayList<HashMap<String, String>>();

		// /etc/lum/firmware-update-history.yaml is the yaml file which contains
		// log of install and download events
		File f = new File("/etc/lum/firmware-update-history.yaml");
		// A missing or empty history file yields an empty list, which callers still write as JSON.
		if (f.exists() && f.length() > 0) {
			Integer i = 1;
			// Entries are numbered from 1 and read until the first index whose name cannot be
			// read. With entry_tag1 and entry_tag2 present and entry_tag3 missing, the list has
			// two records even if entry_tag4 exists.
			while (getEntryOrNull("entry_tag" + i, "name", res) != null) {
				String entry_tag = "entry_tag" + i;
				HashMap<String, String> event = new HashMap<String, String>();

				event.put("id", i.toString());

				String updateAction = null;
				String et = getEntry(entry_tag, "event_type", res);

				// An event_type other than Install, Rollback or Download leaves update_action
				// null, which Gson still writes because serializeNulls is set.
				if (et != null) {
					if (et.equals("Install"))
						updateAction = I18n.t("update_strings.install");
					else if (et.equals("Rollback"))
						updateAction = I18n.t("update_strings.rollback");
					else if (et.equals("Download"))
						updateAction = I18n.t("download");
				}
				event.put("update_action", updateAction);

				String snt = getEntryOrNull(entry_tag, "type", res);

				String snp = null;

				// A type of ips, or firmware in any case, maps to a translated label, and any
				// other type leaves name null. Without a type, the raw name is shown, translated
				// only when it is firmware.
				if (snt != null) {
					if (snt.equals("ips"))
						snp = I18n.t("update_strings.xforce_content");
					else if (snt.equalsIgnoreCase("firmware")) {
						snp = I18n.t("update_strings.firmware");
					}
				} else {
					snp = getEntry(entry_tag, "name", res);

					if (snp.equalsIgnoreCase("firmware")) {
						snp = I18n.t("update_strings.firmware");
					}
				}

				event.put("name", snp);
				event.put("type", snt);

				String date = getEntry(entry_tag, "date", res);

				SimpleDateFormat currentDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				// The date must match yyyy-MM-dd HH:mm:ss; a ParseException aborts the whole list
				// and the caller answers 500. Otherwise the value becomes epoch milliseconds as a
				// string, parsed in the JVM default time zone.
				Date d = currentDf.parse(date);

				if (d != null)
					date = String.valueOf(d.getTime());

				event.put("release_date", date);
				event.put("version", getEntry(entry_tag, "version", res));

				String success = getEntry(entry_tag, "success", res);

				String outcomeText;

				// Only the exact string "1" counts as success; "0", any other text and a missing
				// attribute (null) all show the fail label.
				if (success != null && success.equals("1")) {
					outcomeText = I18n.t("update_strings.success");
				} else {
					outcomeText = I18n.t("update_strings.fail");
				}

				event.put("status", outcomeText);

				// finally put it into the list
				events.add(event);
				i++;
			}

		}
		return events;
	}

	protected void showInternalError(MesaResponse res) throws IOException {
		res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("message", I18n.t("webseal_internal_server_error"));
		Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
		String json = gson.toJson(hashMap);
		res.getWriter().write(json);
	}

	/*
	 * On success returns the 0th line, which is acutal output on
	 * success(whether the file was found successfully) On failure, throws
	 * exception unless WGAWA0050E,meaning the attribute doesn't exist
	 */
	protected String getEntry(String entry_tag, String attr, MesaResponse res) throws Exception {
		List<String> ret = new ArrayList<>();
		Integer rc = 0;
		if (Runtime.getRuntime() == null)
			return null;
		Process proc = null;
		BufferedReader in = null;

		String lum_properties = "lum.properties";
		String mesa_config = "mesa_config";
		String get = "get";
		// Runs mesa_config lum.properties get firmware-update-history.yaml <entry_tag> <attr> as
		// an argument array, so no shell parses the tag or the attribute.
		String cmds[] = { mesa_config, lum_properties, get, UPDATE_HISTORY_FILE, entry_tag, attr };
		ProcessBuilder pb = new ProcessBuilder(cmds);
		// merge stdout and stderr
		pb.redirectErrorStream(true);
		proc = pb.start();

		in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		String line = "";
		while ((line = in.readLine()) != null)
			ret.add(line);
		rc = proc.waitFor();
		// On a non-zero exit, a first line containing WGAWA0050E means the attribute is absent and
		// null is returned; any other error throws. Both paths and the success path call
		// ret.get(0), which throws IndexOutOfBoundsException when nothing was printed.
		if (rc != 0) {
			if (ret.get(0).contains("WGAWA0050E"))
				return null;
			else
				throw new Exception();
		}
		// Only the first output line is returned; any further lines are discarded.
		return ret.get(0);
	}

	@Override
	protected void doRestGet(MesaRequest req, MesaResponse res) throws IOException {

		try {
			// Unlike the other handlers, this writes the list as a bare JSON array with no items
			// wrapper and does not set the status itself.
			ArrayList<HashMap<String, String>> events = getRecords(req, res);
			Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
			String json = gson.toJson(events);
			res.getWriter().write(json);

		} catch (Exception e) {
			getLogger().logException(e);
			showInternalError(res);
		}

	}

	@Override
	protected void doRestGet(MesaRequest req, MesaResponse res, String uuid, String[] groups) throws IOException {

		try {
			// Records are built before the path is checked, so a failure answers 500 even for
			// other paths; on success those other paths get no body.
			ArrayList<HashMap<String, String>> events = getRecords(req, res);
			String path = req.getPathInfo();
			if (path != null) {
				String path1 = path.substring(path.lastIndexOf("/") + 1);
				if (path1.equals("records") || path1.equals("records.json")) {
					res.setStatus(HttpServletResponse.SC_OK);
					HashMap<String, Object> hashMap = new HashMap<>();
					hashMap.put("items", events);
					Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
					String json = gson.toJson(hashMap);
					res.getWriter().write(json);
				}
			}

		} catch (Exception e) {
			getLogger().logException(e);
			showInternalError(res);
		}

	}
}

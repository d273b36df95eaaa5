/*
 * Serves JSON arrays of adapter labels read from the system_settings document. The base path lists
 * the inline interfaces and the management path lists the management interfaces. Both handlers
 * build a MesaTuningMap from that document and pass a key to addAdapters, which turns a
 * comma-separated interface list into labels. Under one deployment model the base path returns a
 * fixed list instead.
 */
package com.ibm.mesa.feature.port_adapters;

import com.google.gson.Gson;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.MesaTuningMap;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.types.Tuple2;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the set of port adapters present in this appliance.
 */
public class PortAdaptersServlet extends MesaServlet {

	// URI.
	static final Tuple2 <String, String> PATH_MGMT   = literals.Tuple ("management",  "^/management$");

	private static final long serialVersionUID = 1L;
	/**
	 * Fixed JSON array of 32 labels, "1.1" through "4.8", written as is without reading any
	 * settings.
	 */
	private static final String fourByEight =
			"[\"1.1\",\"1.2\",\"1.3\",\"1.4\",\"1.5\",\"1.6\",\"1.7\",\"1.8\"," +
					"\"2.1\",\"2.2\",\"2.3\",\"2.4\",\"2.5\",\"2.6\",\"2.7\",\"2.8\"," +
					"\"3.1\",\"3.2\",\"3.3\",\"3.4\",\"3.5\",\"3.6\",\"3.7\",\"3.8\"," +
					"\"4.1\",\"4.2\",\"4.3\",\"4.4\",\"4.5\",\"4.6\",\"4.7\",\"4.8\"]";


	public PortAdaptersServlet() {
		Tuple2 <String, String>[] paths = literals.Array (PATH_BASE, PATH_MGMT);
		setPaths (paths);
		setOptions ("json", PATH_BASE, "GET");
		setOptions ("json", PATH_MGMT, "GET");
	}

	@Override
	protected void doRestGet(
			MesaRequest req, MesaResponse resp)
					throws Exception {
		if (MesaProperties.DeploymentModel.equals("SiteProtector")) {
			resp.getWriter ().write(fourByEight);
		}
		else {
			// Get the inline interfaces from system_settings, the set of available interfaces
			ArrayList <String>portAdapters = new ArrayList <String> ();
			Document sys_settings = getDocument ("system_settings", req);
			MesaTuningMap tm = new MesaTuningMap (sys_settings.docContents);
			// Numbering starts at 1 and stops at the first missing key. With sys.net.inline.1 and
			// .2 present but .3 absent, two lists are read. A gap such as a missing .2 hides every
			// later list.
			int sys_net_inline = 1;
			boolean found = true;
			String key_f = "sys.net.inline.%d";
			while (found) {
				String key = String.format (key_f,  sys_net_inline);
				found = tm.containsKey (key);
				if (found) {
					addAdapters (tm, portAdapters, key);
					sys_net_inline++;
				}
			}

			Gson gson = new Gson ();
			String json = gson.toJson (portAdapters);
			resp.getWriter ().write (json);
		}
	}

	@Override
	protected void doRestGet(MesaRequest req, MesaResponse resp, String uuid,
			String[] paths) throws Exception {
		ArrayList <String>portAdapters = new ArrayList <String> ();
		Document sys_settings = getDocument ("system_settings", req);
		MesaTuningMap tm = new MesaTuningMap (sys_settings.docContents);

		// Get management, and labels of those adapters
		String key = "sys.net.mgmt";
		// Only the single sys.net.mgmt list is read, so the result holds just the labels of the
		// interfaces it names.
		addAdapters (tm, portAdapters, key);

		Gson gson = new Gson ();
		String json = gson.toJson (portAdapters);
		resp.getWriter ().write (json);
	}

	private void addAdapters (MesaTuningMap tm, List<String>list, String key) {
		String key_f = "sys.net.if.label.%s";
		// Each item names an interface, and items with no sys.net.if.label entry are skipped. For
		// example, the value "a,b" with only sys.net.if.label.a set yields one label. Labels keep
		// the order of the list, and a label that appears twice is added twice.
		String [] items = tm.get (key).split (",");
		for (String item : items) {
			String k = String.format (key_f,  item);
			if (tm.containsKey (k)) {
				list.add (tm.get (k));
			}
		}
	}
}

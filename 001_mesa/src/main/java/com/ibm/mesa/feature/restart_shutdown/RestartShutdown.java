package com.ibm.mesa.feature.restart_shutdown;

import com.ibm.mesa.Page;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.types.Tuple2;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the park pages and runs reboot and shutdown through doCommand. HTML accepts GET and POST;
 * JSON accepts only POST.
 */
public class RestartShutdown extends CommonServlet {

	/**
	 * Written by Json.toJson as {"status": true|false}, using the field list in JSON_FIELDS.
	 */
	class Status {
		protected boolean status;
		public boolean getStatus () { return status; }
	}

	private static final long serialVersionUID = 1L;

	static final Map <Class,String[]> JSON_FIELDS =
			literals.Map (
					literals.Tuple (Status.class, literals.Array ("status"))
			);
	// uuid paths. The path arg is always of following form.
	//   /uuid/rest_of_path
	// Rest of path determines the action to take.
	protected static final String UUID_RE_PARK = "^(/park){1}$";
	/**
	 * Each pattern matches exactly one path, e.g. "/park" and not "/park/x".
	 */
	protected static final Tuple2 <String, String> PATH_UUID_PARK =literals.Tuple ("uuid", UUID_RE_PARK);
	protected static final String UUID_RE_REBOOT = "^(/reboot){1}$";
	protected static final Tuple2 <String, String> PATH_UUID_REBOOT =literals.Tuple ("uuid", UUID_RE_REBOOT);
	protected static final String UUID_RE_SD = "^(/shutdown){1}$";
	protected static final Tuple2 <String, String> PATH_UUID_SD =literals.Tuple ("uuid", UUID_RE_SD);


	/**
	 * getOptions and getRestOptions are called from this constructor, so overrides run before
	 * subclass fields are set and must not rely on them.
	 */
	public RestartShutdown () {
		Tuple2 <String, String>[] paths = literals.Array (PATH_BASE, PATH_UUID_PARK, PATH_UUID_REBOOT, PATH_UUID_SD);
		setPaths (paths);
		// Join the valid operations into comma separated lists
		String[] options = getOptions ();
		String[] rOptions = getRestOptions ();
		String op = null;
		String rOp = null;
		// {"GET","POST"} joins to "GET,POST". An empty array leaves op null, and no options are
		// set.
		for (String ops : options) {
			if (op == null) {
				op = ops;
			} else {
				op += ","+ops;
			}
		}
		for (String ops : rOptions) {
			if (rOp == null) {
				rOp = ops;
			} else {
				rOp += ","+ops;
			}
		}

		// Set everything to use the page op list
		if (op != null) {
			setOptions ("html", PATH_BASE, op);
			setOptions ("html", PATH_UUID, op);
		} 
		if (rOp != null) {
			setOptions ("json", PATH_BASE, rOp);
			setOptions ("json", PATH_UUID, rOp);
		}
	}

	/**
	 * Options for this servlet. 
	 */
	protected String[] getOptions () {
		String[] options = {"GET","POST"};
		return options;
	}

	/**
	 * REST options for this servlet. 
	 */
	protected String[] getRestOptions () {
		String[] options = {"POST"};
		return options;
	}

	/* (non-Javadoc)
	 * @see com.ibm.mesa.servlet.MesaServlet#doGet(com.ibm.mesa.servlet.MesaRequest, com.ibm.mesa.servlet.MesaResponse)
	 */
	@Override
	protected void doGet(MesaRequest req, MesaResponse resp) throws Exception {
		//As we'd like to present park.html for all the actions reboot and shutdown
		//take the path and the parameter actionType, otherwise the index Page is shown
		String pathInfo = req.getPathInfo ();
		String actionType = req.getParameter ("actiontype");
		// The park page is used only for /park with actiontype reboot or shutdown. Any other
		// request gets the default page.
		if (pathInfo != null && pathInfo.equals ("/park")  && (actionType != null && (actionType.equals ("reboot") || actionType.equals ("shutdown"))) ){
			String[] folders = getClass ().getPackage ().getName ().split ("\\.");
			// "com.ibm.mesa.feature.restart_shutdown" gives "restart_shutdown", so the page is
			// /restart_shutdown/park_reboot.html inside /minimal.html.
			String pagePath = folders[folders.length - 1];
			new Page (this, req, "/"+pagePath + "/park_" + actionType +".html","/minimal.html").process (resp.getWriter ());
		} else {
			new Page (this, req).process (resp.getWriter ());
		}
	}

	@Override
	protected void doPost(MesaRequest req, MesaResponse resp)
			throws ServletException, IOException {
		boolean rc = doCommand (req, resp);
		if (rc) {
			resp.getWriter ().write ("true");
		} else {
			resp.getWriter ().write ("false");
		}
		// Always 200; the outcome is the body "true" or "false". A ServletException from doCommand
		// escapes instead.
		resp.setStatus (HttpServletResponse.SC_OK);
	}

	@Override
	protected void doRestPost(MesaRequest req, MesaResponse resp, String res_type,
			String[] path_parms) throws ServletException, IOException {
		Status status = new Status ();
		boolean rc = doCommand (req, resp);
		if (rc) {
			status.status = true;
		} else {
			status.status = false;
		}
		// Also 200 on failure; clients must read the status field.
		resp.getWriter ().write (Json.toJson (status, JSON_FIELDS));
		resp.setStatus (HttpServletResponse.SC_OK);
	}
}

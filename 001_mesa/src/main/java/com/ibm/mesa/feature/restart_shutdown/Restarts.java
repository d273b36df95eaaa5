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
 * POST-only servlet for reboot, management-interface restart and commit-then-restart, each
 * reachable under a uuid path pattern and under the base path. Both handlers delegate to
 * doCommand. The HTML handler renders the reboot parking page on success. The REST handler always
 * answers 200 with a Status object whose restart field holds the result.
 */
public class Restarts extends CommonServlet {

	/**
	 * JSON_FIELDS names restart as the one field Json.toJson takes from this class.
	 */
	class Status {
		protected boolean restart;
		public boolean getRestart () { return restart; }
	}

	private static final long serialVersionUID = 1L;

	static final Map <Class,String[]> JSON_FIELDS =
			literals.Map (
					literals.Tuple (Status.class, literals.Array ("restart"))
			);

	// uuid paths. The path arg is always of following form.
	//   /uuid/rest_of_path
	// Rest of path determines the action to take.
	protected static final String UUID_RE_REBOOT = "^(/reboot){1}$";
	protected static final Tuple2 <String, String> PATH_UUID_REBOOT =literals.Tuple ("uuid", UUID_RE_REBOOT);
	protected static final String UUID_RE_RESTART = "^(/restart_server){1}$";
	protected static final Tuple2 <String, String> PATH_UUID_RESTART =literals.Tuple ("uuid", UUID_RE_RESTART);
	protected static final String UUID_RE_COMMIT_RESTART = "^(/commit_and_restart){1}$";
	protected static final Tuple2 <String, String> PATH_UUID_COMMIT_RESTART =literals.Tuple ("uuid", UUID_RE_COMMIT_RESTART);


	/**
	 * getOptions and getRestOptions are called from the constructor, so overrides in a subclass
	 * decide which methods are registered.
	 */
	public Restarts () {
		Tuple2 <String, String>[] paths = literals.Array (PATH_BASE, PATH_UUID_REBOOT, PATH_UUID_RESTART, PATH_UUID_COMMIT_RESTART);
		setPaths (paths);
		// Join the valid operations into comma separated lists
		String[] options = getOptions ();
		String[] rOptions = getRestOptions ();
		String op = null;
		String rOp = null;
		// Joins the array with commas, so {"GET","POST"} gives "GET,POST". op stays null only for
		// an empty array, and in that case no options are set.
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
		String[] options = {"POST"};
		return options;
	}

	/**
	 * REST options for this servlet. 
	 */
	protected String[] getRestOptions () {
		String[] options = {"POST"};
		return options;
	}

	@Override
	protected void doPost(MesaRequest req, MesaResponse resp) throws ServletException, IOException {
		boolean rc = doCommand (req, resp);

		if (rc) {
			String pathInfo = req.getPathInfo ();
			// pathInfo cannot be null here, because doCommand returns false for a null path.
			if (pathInfo.equals ("/reboot")) {
				// The last package segment becomes the page folder, so restart_shutdown gives
				// /restart_shutdown/park_reboot.html inside /minimal.html. Other successful paths
				// write no body.
				String[] folders = getClass ().getPackage ().getName ().split ("\\.");
				String pagePath = folders[folders.length - 1];
				new Page (this, req, "/"+pagePath + "/park_reboot.html","/minimal.html").process (resp.getWriter ());
			} 
			resp.setStatus (HttpServletResponse.SC_OK);
		} else {
			resp.getWriter ().write ("false");
			resp.setStatus (HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	@Override
	protected void doRestPost(MesaRequest req, MesaResponse resp, String res_type,
			String[] path_parms) throws ServletException, IOException {
		Status status = new Status ();
		boolean rc = doCommand (req, resp);
		if (rc) {
			status.restart = true;
		} else {
			status.restart = false;
		}
		resp.getWriter ().write (Json.toJson (status, JSON_FIELDS));
		// Status 200 is set even when the command failed, so callers must read the restart field
		// to learn the outcome.
		resp.setStatus (HttpServletResponse.SC_OK);
	}
}

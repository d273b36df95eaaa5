/*
 * Runs a system command chosen by the request path and reports success as a boolean. The path can
 * ask for a reboot, a shutdown, or a restart of the management interface, optionally after
 * committing pending changes. doCommand maps the path to a command argument, event ids and a
 * failure message, then launches mesa_control through Runtime.exec. It logs system events only for
 * reboot and shutdown. Subclasses call doCommand from their POST handlers.
 */
package com.ibm.mesa.feature.restart_shutdown;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.core.catalogs.EventId;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.pending_changes.PendingChangesPipeline;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * Restart and shut down the system.
 */
public class CommonServlet extends MesaServlet {

	private static final long serialVersionUID = 1L;
	private static final String REBOOT_DELAY = "5";
	private static final String MESA_CATALOG_ID = "GLG_events";
	/**
	 * Carries the system events written by logevent, while getLogger() carries the error and info
	 * text.
	 */
	private MesaLog _mesaLog;

	public CommonServlet () {
		_mesaLog = new MesaLog (RestartShutdown.class.getName ());
	}

	protected boolean doCommand (MesaRequest req, MesaResponse resp) throws ServletException {
		boolean rc = true;
		String cmdArg = null, successEvent = null, failEvent = null, failMessageCode = null;
		// When true, no system events are logged. Both restart paths set it because their event
		// ids stay null.
		boolean commitAndRestart = false;
		String pathInfo = (req.getPathInfo () == null) ? "" : req.getPathInfo ();

		// Element 1 is replaced with the chosen argument. For example, /shutdown runs mesa_control
		// shutdown 5.
		String [] command = {"mesa_control", "unknown", REBOOT_DELAY};
		MesaLog mesaLog = getLogger ();

		if (pathInfo.equals ("/reboot")) {
			cmdArg = "reboot";
			successEvent = "GLGRS1001I";
			failEvent = "GLGRS1002E";
			failMessageCode = "system_diagnostics.restart_failed";
		} else if (pathInfo.equals ("/shutdown")) {
			cmdArg = "shutdown";
			successEvent = "GLGRS1003I";
			failEvent = "GLGRS1004E";
			failMessageCode = "system_diagnostics.shutdown_failed";
		} else if (pathInfo.equals ("/restart_server")) {
			cmdArg = "restart_lmi";
			failEvent = null;
			successEvent = null;
			failMessageCode = "system_diagnostics.restart_failed";
			commitAndRestart = true;
		} else if (pathInfo.equals ("/commit_and_restart")) {
			PendingChangesPipeline pipeline = new PendingChangesPipeline ();
			cmdArg = "restart_lmi";
			failEvent = null;
			successEvent = null;
			failMessageCode = "system_diagnostics.restart_failed";
			commitAndRestart = true;
			try {
				int commitRc = pipeline.doPipelineCommit (req);
				// Only a commit result of 4 falls through to the restart. Any other result returns
				// true at once without running a command, and an exception returns false.
				if (commitRc != 4) {
					return true;
				}
			} catch (Exception e) {
				mesaLog.logError (
						"An exception was encountered while attempting to commit policy and restart. The details are: " + e.toString());
				return false;
			}
		} else {
			mesaLog.logError ("doCommand Bad uri " + pathInfo);
			// A null path was turned into "" above, so it also ends here and nothing is run.
			rc = false;
		}

		if (rc) {
			command [1] = cmdArg;
			Runtime runtime = Runtime.getRuntime ();
			if (runtime == null) {
				if (!commitAndRestart) {
					logevent (failEvent, MESA_CATALOG_ID);
				}
				throw new ServletException (I18n.t (failMessageCode));
			} else {
				Process p = null;
				try {
					// Success means only that the process was started. Its exit status is not
					// awaited, so a command that later fails is still logged as OK.
					p = runtime.exec (command);
					if (p == null) {
						if (!commitAndRestart) {
							logevent (failEvent, MESA_CATALOG_ID);
						}
						throw new ServletException (I18n.t (failMessageCode));
					} else {
						if (!commitAndRestart) {
							logevent (successEvent, MESA_CATALOG_ID);
						}
						mesaLog.logInfo ("doCommand "+ command[0] + " "+command[1] + " OK");
					}
				} catch (Exception e) {
					rc = false;
					if (!commitAndRestart) {
						logevent (failEvent, MESA_CATALOG_ID);
					}
					mesaLog.logError ("doCommand "+ command[0] + " "+command[1] + " Failed with exception " + e.getMessage ());
				}
			}
		}
		return rc;
	}

	/**
	 * Fills the event's interface and user placeholders before handing it to the system event log.
	 */
	private void logevent (String msgId, String catId) {
		Map<String,String>stringReplacements = new HashMap<String,String>();
		stringReplacements.put ("interface", "LMI");
		stringReplacements.put ("user", getLoggedInUsername ());
		_mesaLog.logSystemEvent (new EventId (msgId), catId, stringReplacements);
	}
}

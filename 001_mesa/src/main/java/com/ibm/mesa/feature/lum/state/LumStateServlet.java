/*
 * Reports and drives update jobs. install and discover record a row in the lum_states SQLite table
 * and start a system config action, and GET returns a JSON state built from a lock file and that
 * table. A job counts as running while the lock file exists. When it is absent, status reads the
 * task result, logs an event per installing row and deletes every row. The first idle poll after a
 * job therefore consumes its outcome, and later polls report a null job type.
 */
package com.ibm.mesa.feature.lum.state;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.core.catalogs.GLG_events;
import com.ibm.mesa.db.MesaDB;
import com.ibm.mesa.feature.available_updates.UpdateModel;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class LumStateServlet extends MesaServlet {
	private static final long serialVersionUID = 1L;
	private static MesaLog _logger = new MesaLog(LumStateServlet.class.getName());

	/**
	 * Only its existence as a regular file is checked here, through isFile; this class does not
	 * create or remove it.
	 */
	private static final String RUNNING_JOB_LOCK_PATH = "/tmp/lum_task_in_progress.lck";
	/**
	 * Relative result file name passed to the "lum.properties" "get" config call.
	 */
	private static final String TASK_RESULT_YAML_PATH = "task-result.yaml";

	public LumStateServlet() {
		setPaths(literals.Array(PATH_BASE));

		/**
		 * Return the running state.
		 */
		setOptions("json", PATH_BASE, "GET");
	}

	/**
	 * Order matters here, because resultMessage stops at the first key whose lookup succeeds.
	 */
	static private String[] LUM_FAILURE_KEYS = { "install_updates", "discover_updates", "file_read_error", "license" };

	/**
	 * Keys are the exact trimmed output, including the surrounding double quotes that the lookup
	 * output carries.
	 */
	static private HashMap<String, String> ERROR_STRING_TO_KEY = new HashMap<String, String>();

	public static final String LUM_STATE_RUNNING = "running";
	public static final String LUM_STATE_IDLE = "idle";
	public static final String LUM_STATE_INSTALLING = "installing";
	public static final String LUM_STATE_DISCOVERING = "discovering";

	private static final String getStateSQL = "SELECT lum_states FROM lum_states " + "WHERE lum_states.state = '%state%' LIMIT 1";

	/**
	 * LIMIT 1 caps the result at one row, so getByState returns at most one tuple.
	 */
	private static final String getByStateSQL = "SELECT modtype, modversion FROM lum_states "//
			+ "WHERE lum_states.state = ? LIMIT 1";

	private static final String getStateForModuleSQL = "SELECT state FROM lum_states "//
			+ "WHERE lum_states.module_identity = ? LIMIT 1";

	/**
	 * Rows accumulate until clearState runs; nothing in this class updates an existing row.
	 */
	private static final String setStateSQL = "INSERT INTO lum_states"//
			+ " (state, module_identity, " //
			+ "                        modtype, modversion) "//
			+ " VALUES (?, ?, "//
			+ "         ?, ?);";

	private static final String clearStateSQL = "DELETE FROM lum_states;";

	private static final String JDBC_CONNECTION = "jdbc:sqlite:/var/www/lmi/db/production.sqlite3";

	// Maps known failure outputs to message keys
	static {
		ERROR_STRING_TO_KEY.put("\"The license file is invalid and cannot be registered. Reason: The system cannot find the file specified.\"", "update_strings.invalid_license_file");

		ERROR_STRING_TO_KEY.put("\"Unable to install update(s). Reason: Unable to download the requested file.\"", "update_strings.failed_to_install_requested_update");
		ERROR_STRING_TO_KEY.put("\"Unable to discover available updates. Reason: Unable to download the update catalog.\"", "update_strings.failed_to_discover_updates");

		ERROR_STRING_TO_KEY.put("\"Unable to install update(s). Reason: The update's installation process did not complete successfully. Please see the installation log file for details about the problem.\"",
				"update_strings.failed_to_install_requested_update");

		ERROR_STRING_TO_KEY.put("\"Unable to install update(s). Reason: The parameter is invalid.\"", "update_strings.failed_to_install_requested_update");
		// The key "error_reading_task_result" also maps to the generic unknown-error message key.
		ERROR_STRING_TO_KEY.put("error_reading_task_result", "update_strings.unknown_error");
	}

	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception {

		LumStateModel status = status();

		// serializeNulls keeps job_type, result and message in the JSON as null while a job runs,
		// instead of dropping them. disableHtmlEscaping leaves characters such as < and =
		// unescaped.
		Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
		String json = gson.toJson(status);
		response.getWriter().write(json);
	}

	private static LumStateModel status() throws SQLException {

		// isFile is false for a missing path or a directory, and either case counts as idle.
		String jobState = new File(RUNNING_JOB_LOCK_PATH).isFile() ? LUM_STATE_RUNNING : LUM_STATE_IDLE;

		// The job type is read before the table is cleared, so an idle poll still reports the type
		// of the job that just finished.
		String type = LumStateServlet.jobType();
		String message = null;
		String result = null;
		if (jobState.equals(LUM_STATE_IDLE)) {
			// Returns the "true" marker when no failure key was found, otherwise a message key
			// such as "update_strings.unknown_error".
			message = LumStateServlet.resultMessage();

			// Any message other than the "true" marker means a failure was found, and the result
			// becomes "error".
			if (message != "true") {
				result = "error";
			} else {
				result = "success";
			}

			// Must run before the table is cleared, because it reads the installing rows that
			// clearState deletes.
			logEvent(result);

			// Done, so we must clear out state.
			LumStateServlet.clearState();
		}

		LumStateModel model = new LumStateModel();
		model.state = jobState;
		model.job_type = type;
		model.result = result;
		model.message = message;

		return model;
	}

	/**
	 * Installing takes precedence, so the type is "installing" when both kinds of row exist. An
	 * empty table gives null, and so does a swallowed database error.
	 */
	private final static String jobType() {
		String result = null;
		try {
			if (LumStateServlet.getByState(LumStateServlet.LUM_STATE_INSTALLING) != null) {
				result = "installing";
			} else if (LumStateServlet.getByState(LumStateServlet.LUM_STATE_DISCOVERING) != null) {
				result = "discovering";
			}
		} catch (SQLException e) {
		}
		return result;
	}

	/**
	 * Emits GLGUP1002E on "error" or GLGUP1001I on "success" for each installing row, translating
	 * the module type through I18n. Discovering rows produce no event.
	 */
	private static void logEvent(String resultString) throws SQLException {
		ArrayList<Tuple2<String, String>> states = LumStateServlet.getByState(LumStateServlet.LUM_STATE_INSTALLING);
		if (states != null) {
			for (Tuple2<String, String> stateInfo : states) {
				if (resultString.equals("error")) {
					_logger.logSystemEvent(GLG_events.GLGUP1002E, literals.Map(literals.Tuple("interface", "LMI"), literals.Tuple("user", MesaServlet.getLoggedInUsername()),
							literals.Tuple("module", I18n.t(stateInfo.o1)), literals.Tuple("version", stateInfo.o2)));
				} else if (resultString.equals("success")) {
					_logger.logSystemEvent(GLG_events.GLGUP1001I, literals.Map(literals.Tuple("interface", "LMI"), literals.Tuple("user", MesaServlet.getLoggedInUsername()),
							literals.Tuple("module", I18n.t(stateInfo.o1)), ((literals.Tuple("version", stateInfo.o2)))));
				}
			}
		}
	}

	public static void discover(boolean b) throws SQLException {
		// The type and version columns get the literal text "NULL", not SQL null, and the identity
		// is "discover".
		setState("discovering", "discover", "NULL", "NULL");
		// true selects the local discovery action.
		String action = b ? "discover_local_updates" : "discover_updates";
		MesaSystem.mesaConfig(action);
	}

	public static void install(UpdateModel module) throws SQLException {
		// The identity concatenates type and version with no separator; for example, type "x" and
		// version "2" give "x2".
		setState(LUM_STATE_INSTALLING, module.type + module.version, module.type, module.version);
		// The row is written before the action starts, so a status poll during the job already
		// sees it as installing.
		MesaSystem.mesaConfig("server_install", module.type, module.version);
	}

	private final static String resultMessage() {
		String errorCase = "true";

		for (String key : LUM_FAILURE_KEYS) {
			// A return code of 0 means this failure key is present in the result file; if no key
			// returns 0, the "true" marker is kept.
			MesaSystem.MesaSystemReturn msr = MesaSystem.mesaConfig("lum.properties", "get", TASK_RESULT_YAML_PATH, "status_failure", key);
			if (msr.rc == 0) {
				// Example: the output "\"Unable to install update(s). Reason: The parameter is
				// invalid.\"" maps, after trimming, to
				// "update_strings.failed_to_install_requested_update". Output with no entry in the
				// map becomes "update_strings.unknown_error".
				errorCase = ERROR_STRING_TO_KEY.containsKey(msr.output.trim()) ? ERROR_STRING_TO_KEY.get(msr.output.trim()) : "update_strings.unknown_error";
				break;
			}
		}

		return errorCase;
	}

	private static Connection getConnection() throws SQLException {
		return MesaDB.getConnection(JDBC_CONNECTION);
	}

	private static ArrayList<Tuple2<String, String>> getByState(String state) throws SQLException {
		ArrayList<Tuple2<String, String>> objs = null;

		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			conn = getConnection();

			statement = conn.prepareStatement(getByStateSQL);
			statement.setString(1, state);

			rs = statement.executeQuery();

			// isBeforeFirst is true only when the query produced rows, so an empty result leaves
			// objs null rather than an empty list. jobType and logEvent test for that null.
			if (rs.isBeforeFirst()) {
				objs = new ArrayList<Tuple2<String, String>>();

				while (rs.next()) {
					objs.add(literals.Tuple(rs.getString(1), rs.getString(2)));
				}
			}
		} finally {
			if (rs != null)
				rs.close();

			if (statement != null)
				statement.close();

			if (conn != null)
				conn.close();
		}

		return objs;
	}

	/**
	 * Returns "idle" when no row has this identity; otherwise it returns the state text stored by
	 * setState.
	 */
	public static String getStateForModule(String module_identity) throws SQLException {
		String state = LUM_STATE_IDLE;

		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			conn = getConnection();

			statement = conn.prepareStatement(getStateForModuleSQL);
			statement.setString(1, module_identity);

			rs = statement.executeQuery();

			if (rs.next()) {
				state = rs.getString(1);
			}
		} finally {
			if (rs != null)
				rs.close();

			if (statement != null)
				statement.close();

			if (conn != null)
				conn.close();
		}

		return state;
	}

	/**
	 * Inserts one row, with the parameters bound in column order: state, identity, type, version.
	 */
	private static void setState(String state, String module_identity, String moduleType, String moduleVersion) throws SQLException {
		Connection conn = null;
		PreparedStatement statement = null;

		try {
			conn = getConnection();

			statement = conn.prepareStatement(setStateSQL);
			statement.setString(1, state);
			statement.setString(2, module_identity);

			statement.setString(3, moduleType);
			statement.setString(4, moduleVersion);

			statement.execute();
			statement.close();

		} finally {
			if (statement != null)
				statement.close();

			if (conn != null)
				conn.close();
		}
	}

	// Clears every tracked state row
	private static boolean clearState() throws SQLException {
		boolean nowIdle = false;

		Connection conn = null;
		PreparedStatement statement = null;

		try {
			conn = getConnection();

			statement = conn.prepareStatement(clearStateSQL);
			statement.execute();
			statement.close();
		} finally {
			if (statement != null)
				statement.close();

			if (conn != null)
				conn.close();
		}

		return nowIdle;
	}
}

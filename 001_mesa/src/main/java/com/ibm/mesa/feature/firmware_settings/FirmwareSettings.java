/*
 * Serves a firmware settings page and a REST interface that lists firmware partitions, edits a
 * partition's comment, and starts a backup or a swap of the active partition. Partition facts come
 * from MesaSystem.mesaControl subcommands whose line-separated output is parsed by small helpers
 * and assembled by listFirmwareDetails for doRestGet. doRestUpdate routes on the joined path
 * segment. The two kickoff paths run /usr/sbin/mesa_control through Runtime.exec and log a system
 * event. A partition id instead sends the request body's comment to set_firmware_comment through a
 * fixed temporary file, and a non-zero return code from any mesaControl call becomes an error.
 */
package com.ibm.mesa.feature.firmware_settings;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.core.catalogs.EventId;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * FirmwareSettings Servlet allows to view and update firmware settings,
 * and to start a firmware backup or a swap of the active partition.
 */
public class FirmwareSettings extends MesaServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Field list handed to Json.fromJson when parsing an update body; only "comment" is listed for
	 * FirmwareSetts.
	 */
	final static Map<java.lang.Class, String[]> JSON_FIELDS = literals.Map(literals.Tuple(FirmwareSetts.class, literals.Array(new String[] { "comment" })));

	/**
	 * Joined to LMI_TEMP_DIR, giving "/tmp/tmp_firmware_comment.txt"; every comment update shares
	 * this one fixed name.
	 */
	private static final String COMMENT_TMP_FILE = "tmp_firmware_comment.txt";

	/**
	 * Passed as the last argument of both the swap_active_firmware and backup_firmware commands.
	 */
	private static final String REBOOT_DELAY = "5";

	/**
	 * Sent as the uuid argument of every logged swap or backup event.
	 */
	private static final String MESA_CATALOG_ID = "GLG_events";

	public static final String LMI_TEMP_DIR = "/tmp/";

	private MesaLog _mesaLog = new MesaLog(FirmwareSettings.class.getName());

	/**
	 * Matches a path value ending in 1 or 2, optionally followed by ".json", so "1" and "2.json"
	 * reach the comment-update branch of doRestUpdate.
	 */
	protected static final String UUID_RE_UPDATE = "([1+]$|[2+]$|[1][\\.]json$|[2][\\.]json$)";

	protected final static Tuple2<String,String> PATH_UUID_UPDATE  = literals.Tuple("uuid", UUID_RE_UPDATE);

	/**
	 * Anchored at both ends so only the exact segment "/kickoff_backup" matches.
	 */
	protected static final String UUID_RE_BU = "^(/kickoff_backup){1}$";

	protected final static Tuple2<String,String> PATH_UUID_BU  = literals.Tuple("uuid", UUID_RE_BU);

	protected static final String UUID_RE_SWAP = "^(/kickoff_swap){1}$";

	protected final static Tuple2<String,String> PATH_UUID_SWAP  = literals.Tuple("uuid", UUID_RE_SWAP);

	public FirmwareSettings() {
		super();
		// Registers the base path plus the three uuid patterns; doRestUpdate later tells them
		// apart by the joined uuid text.
		setPaths(literals.Array(PATH_BASE, PATH_UUID_UPDATE, PATH_UUID_BU,PATH_UUID_SWAP));
		String[] options = getOptions();
		String[] restOptions = getRestOptions();

		// Builds a comma-separated list, e.g. {"GET","PUT"} becomes "GET,PUT"; the first element
		// gets no leading comma because the builder is still empty.
		StringBuilder sb = new StringBuilder();
		for (String op : options) {
			if (sb.length() < 1) {
				sb.append(op);
			} else {
				sb.append(",");
				sb.append(op);
			}
		}
		String html_options = sb.toString();

		StringBuilder rest_sb = new StringBuilder();
		for (String op : restOptions) {
			if (rest_sb.length() < 1) {
				rest_sb.append(op);
			} else {
				rest_sb.append(",");
				rest_sb.append(op);
			}
		}
		String json_options = rest_sb.toString();

		if (html_options != null) {
			setOptions("html", PATH_BASE, html_options);
			setOptions("html", PATH_UUID,html_options);
		}
		if (json_options != null) {
			setOptions("json",PATH_BASE, json_options);
			setOptions("json",PATH_UUID,json_options);
		}
	}

	/**
	 * Protected so a subclass can change the JSON methods that the constructor registers.
	 */
	protected String[] getRestOptions() {
		return literals.Array("GET","PUT");
	}

	protected String[] getOptions() {
		return literals.Array("GET");
	}

	/**
	 * Only the bare servlet path renders the page; any extra path info, such as "/1", gets 405 and
	 * no body.
	 */
	@Override
	protected void doGet(MesaRequest req, MesaResponse response)
			throws Exception {
		Page page = null;
		String path = req.getPathInfo();
		if (path == null) {
			page = new Page(this, req);
			response.setStatus(HttpServletResponse.SC_OK);
			page.process(response.getWriter());
		} else {
			getLogger().logDebug("Unsupported path = " + path);
			response.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
		}

	}


	@Override
	protected void doRestGet(MesaRequest req, MesaResponse response)
			throws Exception {

		// The ArrayList's toString joins each MesaJson's text inside brackets, separated by ", ".
		ArrayList<MesaJson> details = listFirmwareDetails();
		response.getWriter().write(details.toString());
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response,
			String id, String[] uuids) throws Exception {
		// toUuid returns null unless the id name is "uuid", which sends the request to the 400
		// branch at the end.
		String uuid = toUuid(id, uuids);
		MesaJson json;
		if(uuid != null){
			// Strips the suffix so "2.json" becomes "2", and "/kickoff_swap.json" also matches the
			// kickoff checks below.
			if(uuid.endsWith(".json")) {
				uuid = uuid.substring(0, uuid.length()-5);
			}

			if(uuid.equals("/kickoff_swap") == true){
				// swap and backup report failure only by throwing; the message is returned as an
				// "error" field with status 500, while success writes nothing and sets no status
				// here.
				try {
					swap();
				} catch (Exception e) {
					json = new MesaJson();
					json.put("error",e.getMessage());
					getLogger().logDebug("Swap threw an exception = " + e.getMessage());
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					response.getWriter().write(json.toString());
				}
			} else if(uuid.equals("/kickoff_backup") == true){
				try{
					backup();;
				} catch (Exception e){
					json = new MesaJson();
					json.put("error",e.getMessage());
					getLogger().logDebug("Backup threw an exception = " + e.getMessage());
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					response.getWriter().write(json.toString());
				}
			} else {
				// A missing body is rejected before parsing; a body that parses to null leaves the
				// comment empty instead.
				String body = request.getBodyAsString();
				if( body == null ){
					response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
					return;
				}
				FirmwareSetts fsettings = Json.fromJson(body, FirmwareSetts.class, JSON_FIELDS);
				String comment = "";
				if(fsettings != null) {
					comment = fsettings.getComment();
					comment = (comment != null) ? comment : "";
				}
				// Remove all of the line breaks
				// Windows line breaks are CR LF and Linux line breaks are just LF
				// Replace those with space.
				comment = comment.replaceAll("[\\n\\r]", " ");
				// Validation runs after line breaks are replaced, so "a\r\nb" is checked as "a  b"
				// with two spaces.
				if(!MesaHelper.validateField("comment", comment)){
					response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
					response.getWriter().write("contains_invalid_characters");
					return;
				}
				// A stale file left by an earlier failed update is deleted first, and the comment
				// is fully written and closed before mesaControl is given the path.
				String tmp_file = LMI_TEMP_DIR + COMMENT_TMP_FILE;
				File f = new File(tmp_file);
				if(f.exists()){
					f.delete();
				}
				FileWriter fw = new FileWriter(f);
				BufferedWriter out = new BufferedWriter(fw);
				out.write(comment);
				out.close();
				fw.close();

				// uuid here is the partition id, e.g. "1", passed along with the file path.
				MesaSystem.MesaSystemReturn msr = MesaSystem.mesaControl("set_firmware_comment", uuid, tmp_file);
				if (msr.rc != 0) {
					json = new MesaJson();
					json.put("error",msr.output);
					getLogger().logDebug("Update comment failed = " + msr.output);
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					response.getWriter().write(json.toString());
				} else {
					// only clean up the comment file on success
					if(f.exists() && f.isFile()){
						f.delete();
					}
					response.setStatus(HttpServletResponse.SC_NO_CONTENT);
				}
			}
		} else {
			/* don't allow update like this as no guid is specified */
			getLogger().logDebug("Update failed. No uuid was specified");
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		}
	}

	/**
	 * Concatenates every captured segment in order with no separator; any name other than "uuid"
	 * yields null.
	 */
	private String toUuid(String name, String[] uuids) {
		String uuid = null;
		if (name != null && name.equals("uuid")) {
			StringBuffer uuidbuf = new StringBuffer();
			for (String s : uuids) {
				uuidbuf.append(s);
			}
			uuid = uuidbuf.toString();
		}
		return uuid;
	}

	/*
	 * Logs system events for backups and swaps
	 */
	private void logevent(String opcode, String uuid, int partition) {
		// Each event records the interface, the logged-in user and the partition number as string
		// parameters.
		Map<String, String> evt_params = new HashMap<String, String>();
		evt_params.put("interface", "LMI");
		evt_params.put("user", MesaServlet.getLoggedInUsername());
		evt_params.put("partition", Integer.toString(partition));
		_mesaLog.logSystemEvent(new EventId(opcode), uuid, evt_params);
	}

	/**
	 * Flips between two partitions: an active value of 1 gives 2 and any other integer gives 1;
	 * output that is not an integer throws NumberFormatException.
	 */
	private int getNextPartition() throws NumberFormatException, IOException, ServletException {
		int partition = 0;
		String current_active = active();
		int active_partition = Integer.valueOf(current_active);

		if(active_partition == 1) {
			partition = 2;
		} else {
			partition = 1;
		}
		return partition;
	}

	private void swap() throws NumberFormatException, IOException, ServletException {

		// The target partition is computed before the command runs, so it can be logged whether or
		// not the swap starts.
		int next_partition = getNextPartition();

		boolean err = false;
		// err is set only if no Runtime is returned, exec returns null, or exec throws; the
		// process is not waited on, so its exit status never affects the outcome.
		try {
			Runtime rt = Runtime.getRuntime();

			if (rt == null) {
				err = true;
			} else {

				String [] arr = new String[3];
				arr[0]= "/usr/sbin/mesa_control";
				arr[1]="swap_active_firmware";
				arr[2]=REBOOT_DELAY;
				Process pr = rt.exec(arr);
				if (pr == null) {
					err = true;
				}
			}
		} catch (Exception e) {
			err = true;
		}
		if (err == true) {
			// Failure logs the error event and then throws the translated message, which
			// doRestUpdate turns into a 500 response.
			logevent("GLGBK1004E", MESA_CATALOG_ID, next_partition);
			throw new ServletException(I18n.t("swap_active_error"));
		} else {
			logevent("GLGBK1003I", MESA_CATALOG_ID, next_partition);
		}
	}

	private void backup() throws NumberFormatException, IOException, ServletException {

		// Just use the current one
		int current_active = Integer.valueOf(active());

		// Same pattern as swap, but the event records the currently active partition rather than
		// the next one.
		boolean err = false;
		try {
			Runtime rt = Runtime.getRuntime();

			if (rt == null) {
				err = true;
			} else {

				String [] arr = new String[3];
				arr[0]= "/usr/sbin/mesa_control";
				arr[1]="backup_firmware";
				arr[2]=REBOOT_DELAY;
				Process pr = rt.exec(arr);
				if (pr == null) {
					err = true;
				}
			}
		} catch (Exception e) {
			err = true;
		}
		if (err == true) {
			logevent("GLGBK1002E", MESA_CATALOG_ID, current_active);
			throw new ServletException(I18n.t("backup_active_error"));
		} else {
			logevent("GLGBK1001I", MESA_CATALOG_ID, current_active);
		}
	}

	/*
	 * Listing of firmware details
	 */
	private ArrayList<MesaJson> listFirmwareDetails()
			throws IOException, ServletException {

		// Partition ids are 1-based positions in the list_firmware output: two lines give ids 1
		// and 2.
		ArrayList<MesaJson> details = new ArrayList<MesaJson>();

		// If list_firmware prints nothing, split still returns one empty string, so one entry with
		// id 1 and an empty name is produced.
		String[] partitions = listFirmware();
		int id = 0;
		for (String partition : partitions) {
			id++;
			Map<String, String> partition_info = getInfo(id);

			// The factory label is the default for a missing install_type and for any value not
			// listed below.
			String sources = I18n.t("backup_strings.factory");
			String source_code = partition_info.get("install_type");
			if(source_code != null) {
				switch(source_code) {
					case "ISO":
						sources = I18n.t("backup_strings.iso");
						break;
					case "USB":
						sources = I18n.t("backup_strings.usb");
						break;
					case "Backup":
						sources = I18n.t("backup_strings.backup");
						break;
					case "XPU":
						sources = I18n.t("xpu");
						break;
					default:
						break;
				}
			}

			MesaJson json = new MesaJson();
			json.put("id", id);
			// active() runs again on each of these two lines, so a two-partition listing calls
			// get_active_firmware four times; with active "2", entry 2 gets true and partition
			// text "2 " plus the translated label.
			json.put("active", (id == Integer.valueOf(active())) ? true : false );
			json.put("partition", id + (id == Integer.valueOf(active())?  " " + I18n.t("active_partition") : ""));
			json.put("name", partition);
			json.put("comment", comment(id));
			// Keys that getInfo did not find come back null from the map and are put as they are.
			json.put("firmware_version", partition_info.get("firmware_version"));
			json.put("install_date", partition_info.get("install_date"));
			json.put("install_type", sources);
			json.put("last_boot", partition_info.get("last_boot"));
			json.put("backup_date", partition_info.get("backup_date"));

			details.add(json);
		}
		return details;
	}

	/*
	 * Listing of firmware partitions
	 */
	private String[] listFirmware() throws IOException,	ServletException {
		MesaSystem.MesaSystemReturn msr = MesaSystem.mesaControl("list_firmware");
		if (msr.rc != 0) {
			throw new ServletException(msr.output);
		}
		// Each output line is one partition name, and its position fixes the id that
		// listFirmwareDetails assigns.
		return msr.output.split(System.lineSeparator());
	}

	private String active() throws IOException, ServletException {
		String active = "";
		MesaSystem.MesaSystemReturn msr = MesaSystem.mesaControl("get_active_firmware");
		if (msr.rc != 0) {
			throw new ServletException(msr.output);
		}
		// Trimmed lines are joined with no separator, so output "2\n" yields "2".
		String[] _active = msr.output.split(System.lineSeparator());
		StringBuffer active_buf = new StringBuffer();
		for(String s : _active){
			active_buf.append(s.trim());
		}
		active =  active_buf.toString();
		return active;
	}

	private Map<String, String> getInfo(int index)
			throws IOException, ServletException {
		Map<String, String> info = new HashMap<String, String>();
		MesaSystem.MesaSystemReturn msr = MesaSystem.mesaControl("get_firmware_info", Integer.toString(index));
		if (msr.rc != 0) {
			throw new ServletException(msr.output);
		}

		String[] infos = msr.output.split(System.lineSeparator());
		for(String _info: infos){
			// Limit 2 keeps any later '=' in the value, e.g. "a=b=c" gives key "a" and value
			// "b=c"; lines without '=' are skipped and a repeated key keeps its last value.
			String[] data = _info.split("=",2);
			if(data != null && data.length == 2){
				info.put(data[0].trim(), data[1].trim());
			}
		}
		return info;
	}

	private String comment(int index) throws IOException, ServletException {
		String comment = "";
		MesaSystem.MesaSystemReturn msr = MesaSystem.mesaControl("get_firmware_comment", Integer.toString(index));
		if (msr.rc != 0) {
			throw new ServletException(msr.output);
		}
		// Lines are trimmed and joined with nothing between them, so "first \n second" comes back
		// as "firstsecond".
		String[] comments = msr.output.split(System.lineSeparator());
		StringBuffer comment_buf = new StringBuffer();
		for(String s : comments){
			comment_buf.append(s.trim());
		}
		comment = comment_buf.toString();
		return comment;
	}

	/**
	 * Inner class that Json.fromJson fills from the update body; only comment is read, through
	 * getComment.
	 */
	class  FirmwareSetts {
		protected String comment;
		public String getComment(){
			return comment;
		}
	}
}

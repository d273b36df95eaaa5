/*
 * Handles snapshot files over HTTP on top of CommonServlet: it uploads and validates them, stores
 * or reads their comments, and applies them. doPost routes a request to the kickoff_apply page, to
 * apply or to handleUpload, and doRestPost always routes to handleUpload. handleUpload calls
 * upload to store the first file part under /var/support and then reads or sets that file's
 * comment. Each MesaCommand built here runs mesa_control with a subcommand name looked up through
 * getString, and outcomes are logged with IDs from getLogMessage. Form posts get JSON wrapped in a
 * textarea; REST calls get bare JSON.
 */
package com.ibm.mesa.feature.snapshots;

import com.ibm.mesa.Page;
import com.ibm.mesa.common.CommandFailedToExecuteException;
import com.ibm.mesa.common.MesaCommand;
import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.feature.servlet.CommonServlet;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.pending_changes.PendingChangesPipeline;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.utils.Appliance;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;

/**
 * Per the servlet annotation, parts above MesaRequest.FILE_SIZE_THRESHOLD go to disk under /tmp/.
 * A single file may be at most 1310720 bytes, which is 1280 KiB or 1.25 MiB.
 */
@MultipartConfig(location = "/tmp/", fileSizeThreshold = MesaRequest.FILE_SIZE_THRESHOLD, maxFileSize = 1310720L, maxRequestSize = MesaRequest.MAX_REQUEST_SIZE)
public class Snapshots extends CommonServlet {

	private static final long serialVersionUID = 1L;

	// Define patterns to match against the end of the URI to detect certain paths
	private static final String UUID_RE_ID = "^(/[a-zA-Z0-9]{32})";
	/**
	 * None of these patterns ends in $ except upload, kickoff_apply and multi_destroy. The ID,
	 * download and apply patterns therefore also match longer remainders such as /apply/name,
	 * while the anchored ones must be the whole remainder.
	 */
	private static final String UUID_RE_DOWNLOAD = "^(/download){1}";
	private static final String UUID_RE_UPLOAD = "^(/upload){1}$";
	private static final String UUID_RE_KICKOFF_APPLY = "^(/kickoff_apply){1}$";
	private static final String UUID_RE_APPLY = "^(/apply){1}";
	private static final String UUID_RE_DELETE = "^/(multi_destroy)$";
	/**
	 * getString consults this map first, and keys missing here fall back to DEFAULT_MESSAGES.
	 * Values are URL and extension parts, mesa_control subcommand names or I18n keys. The map is
	 * static and mutable, so every instance shares any change.
	 */
	protected static HashMap<String, String> SNAPSHOT_MESSAGES = new HashMap<String, String>();
	protected static HashMap<String, String> SNAPSHOT_LOG_MESSAGES = new HashMap<String, String>();
	/**
	 * apply tests FAILED, FAILED_INTEGRITY_CHECK and FAILED_NO_CHECKSUM as bits, and FAILED_FATAL
	 * and FAILED_RESTART_WEBSERVER by exact equality, so the bit-tested values must stay single
	 * bits.
	 */
	private static final int FAILED_RESTART_WEBSERVER = 4;
	private static final int FAILED_FATAL = 2;
	private static final int UNPROCESSABLE_ENTITY = 422;
	private static final int FAILED_INTEGRITY_CHECK = 16;
	private static final int FAILED_NO_CHECKSUM = 32;
	private static final int FAILED = 1;
	static {
		SNAPSHOT_MESSAGES.put("BASE_URL", "snapshots");
		SNAPSHOT_MESSAGES.put("BASE_NAME", "snapshot");
		SNAPSHOT_MESSAGES.put("ZIP_FILE_NAME", "");
		SNAPSHOT_MESSAGES.put("IGNORE_INTEGRITY_CHECK", "ignore_integrity_check");
		SNAPSHOT_MESSAGES.put("FILE_ID", "snapshot_id");
		SNAPSHOT_MESSAGES.put("FILE_LIST_CMD", "snapshotmgr_list");
		SNAPSHOT_MESSAGES.put("FILE_CREATE_CMD", "snapshotmgr_create");
		SNAPSHOT_MESSAGES.put("FILE_CREATE_SUCCESS", "snapshots.successfully_added_snapshot");
		SNAPSHOT_MESSAGES.put("FILE_CREATE_FAILED", "snapshots.snapshot_create_failed");
		SNAPSHOT_MESSAGES.put("FILE_GET_COMMENT_CMD", "snapshotmgr_get_comment");
		SNAPSHOT_MESSAGES.put("FILE_HAS_HMAC_CMD", "snapshotmgr_has_hmac");
		SNAPSHOT_MESSAGES.put("FILE_GET_COMMENT_FAILED", "snapshots.unable_to_get_comment");
		SNAPSHOT_MESSAGES.put("FILE_SET_COMMENT_CMD", "snapshotmgr_set_comment");
		SNAPSHOT_MESSAGES.put("FILE_UPDATE_SUCCESS", "snapshots.successfully_updated_snapshot");
		SNAPSHOT_MESSAGES.put("FILE_UPDATE_FAILED", "snapshots.failed_to_update_snapshot_file");
		SNAPSHOT_MESSAGES.put("FILE_APPLY_CMD", "snapshotmgr_apply");
		SNAPSHOT_MESSAGES.put("FILE_APPLY_FAILED", "snapshots.apply_snapshot_failed");
		SNAPSHOT_MESSAGES.put("FILE_APPLY_FAILED_REMOVED", "snapshots.apply_snapshot_failed_removed");
		SNAPSHOT_MESSAGES.put("FILE_DELETE_CMD", "snapshotmgr_delete");
		SNAPSHOT_MESSAGES.put("FILE_DELETE_SUCCESS", "snapshots.successfully_deleted_snapshot");
		SNAPSHOT_MESSAGES.put("FILE_DELETE_FAILED", "snapshots.failed_to_delete_snapshot_file");
		SNAPSHOT_MESSAGES.put("FILE_VALIDATE_CMD", "snapshotmgr_validate_snapshot");
		SNAPSHOT_MESSAGES.put("FILE_INVALID", "snapshots.invalid_snapshot");
		SNAPSHOT_MESSAGES.put("FILE_UPLOAD_FAILED", "snapshots.upload_failed");
		SNAPSHOT_MESSAGES.put("FILE_MISSING_EXT", "snapshots.missing_file_ext");
		SNAPSHOT_MESSAGES.put("FILE_INVALID_EXT", "snapshots.invalid_ext");
		SNAPSHOT_MESSAGES.put("FILE_NAME_SPL_CHARS",
				"snapshots.special_characters_in_filenames_are_not_valid");
		SNAPSHOT_MESSAGES.put("FILE_DOWNLOAD_FAILED", "failed_to_download_snapshot_file");
		SNAPSHOT_MESSAGES.put("FILE_ZIP_DOWNLOAD_FAILED", "failed_to_download_zip_file");
		// isSnapshotAltered uses these two keys. FILE_APPLY_HMAC_EXIST names the same subcommand
		// as FILE_HAS_HMAC_CMD, which snapshotHasHmac uses.
		SNAPSHOT_MESSAGES.put("FILE_APPLY_HMAC_EXIST", "snapshotmgr_has_hmac");
		SNAPSHOT_MESSAGES.put("FILE_APPLY_HMAC_MATCH", "snapshotmgr_match_hmac");

		/**
		 * Log Messages
		 */
		SNAPSHOT_LOG_MESSAGES.put("FILE_CREATE_SUCCESS", "GLGSS1001I");
		SNAPSHOT_LOG_MESSAGES.put("FILE_CREATE_FAILED", "GLGSS1002E");
		SNAPSHOT_LOG_MESSAGES.put("FILE_DELETE_SUCCESS", "GLGSS1003I");
		SNAPSHOT_LOG_MESSAGES.put("FILE_DELETE_FAILED", "GLGSS1004E");
		// FILE_GET_FAILED and FILE_APPLY_FAILED share one ID, as do the two download failures, so
		// those pairs cannot be told apart by ID alone.
		SNAPSHOT_LOG_MESSAGES.put("FILE_GET_FAILED", "GLGSS1006E");
		SNAPSHOT_LOG_MESSAGES.put("FILE_APPLY_FAILED", "GLGSS1006E");
		SNAPSHOT_LOG_MESSAGES.put("FILE_UPLOAD_SUCCESS", "GLGSS1007I");
		SNAPSHOT_LOG_MESSAGES.put("FILE_UPLOAD_FAILED", "GLGSS1009E");
		SNAPSHOT_LOG_MESSAGES.put("FILE_UPDATE_FAILED", "GLGSS1010E");
		SNAPSHOT_LOG_MESSAGES.put("FILE_APPLY_SUCCESS", "GLGSS1005I");
		SNAPSHOT_LOG_MESSAGES.put("FILE_DOWNLOAD_FAILED", "GLGSS1008E");
		SNAPSHOT_LOG_MESSAGES.put("FILE_ZIP_DOWNLOAD_FAILED", "GLGSS1008E");
	}

	/**
	 * Registers the base path plus one regex tuple per sub-path. Every tuple except the delete one
	 * names its capture uuid, and only the multi_destroy tuple also gets a json DELETE option.
	 */
	@Override
	protected void setSupportedPaths() {

		Tuple2<String, String> pathIdTuple = literals.Tuple("uuid", UUID_RE_ID);
		Tuple2<String, String> pathDownloadTuple = literals.Tuple("uuid", UUID_RE_DOWNLOAD);
		Tuple2<String, String> pathUploadTuple = literals.Tuple("uuid", UUID_RE_UPLOAD);
		Tuple2<String, String> pathKickoffApplyTuple = literals.Tuple("uuid", UUID_RE_KICKOFF_APPLY);
		Tuple2<String, String> pathApplyTuple = literals.Tuple("uuid", UUID_RE_APPLY);
		Tuple2<String, String> pathDeleteTuple = literals.Tuple("multi_destroy", UUID_RE_DELETE);
		setPaths(literals.Array(PATH_BASE, pathIdTuple, pathDownloadTuple, pathUploadTuple,
				pathKickoffApplyTuple, pathApplyTuple, pathDeleteTuple));
		setOptions("json", pathDeleteTuple, "DELETE");
	}

	/**
	 * Returns one element holding the comma-joined methods, not one element per method;
	 * getRestOptions does the same and adds PUT.
	 */
	@Override
	protected String[] getOptions() {
		return new String[] { "GET,POST,DELETE" };
	}

	@Override
	protected String[] getRestOptions() {
		return new String[] { "GET,POST,PUT,DELETE" };
	}

	/**
	 * Adds a hasHmac flag to a file's JSON by calling snapshotHasHmac. If the command fails, the
	 * exception is logged and the attribute is left out rather than aborting.
	 */
	@Override
	protected void addCustomAttributes(MesaJson json, String file) {
		try {
			boolean hasHmac = snapshotHasHmac(file);
			json.put("hasHmac", hasHmac);
		} catch (CommandFailedToExecuteException e) {
			getLogger().logException(e);
		} catch (ServletException e) {
			getLogger().logException(e);
		}
	}

	@Override
	protected void doGet(MesaRequest req, MesaResponse resp) throws Exception {
		super.doGet(req, resp);
	}

	@Override
	protected void doPost(MesaRequest req, MesaResponse resp) throws Exception {

		// Cuts the URI at the first occurrence of the base URL and splits it on slashes, so index
		// 1 is the action and index 2 its argument. For example,
		// /mesa/snapshots/apply/backup.snapshot yields snapshots, apply and backup.snapshot. A
		// bare /mesa/snapshots yields one part and falls to the upload branch.
		String baseUrl = getString("BASE_URL");
		String[] uriParts = req.getRequestURI()
				.substring(req.getRequestURI().indexOf(baseUrl)).split("/");
		// kickoff_apply needs only the action segment and reads the ID from a request parameter;
		// apply needs a third segment, which find resolves.
		if (uriParts.length >= 2 && uriParts[1].equals("kickoff_apply")) {

			// if this is a kickoff_apply request, pass the request params to the page
			String snapshotId = req.getParameter(getString("FILE_ID"));
			String integrityCheckIgnore = req.getParameter(getString("IGNORE_INTEGRITY_CHECK"));
			Page page = new Page(this, req, "/snapshots/kickoff_apply.html", "/minimal.html");
			page.put(getString("FILE_ID"), snapshotId);
			// Only the exact, case-sensitive value true turns the flag on; a missing parameter or
			// text such as TRUE gives false. The apply branch below uses the same rule.
			if (integrityCheckIgnore != null && integrityCheckIgnore.equals("true")) {
				page.put(getString("IGNORE_INTEGRITY_CHECK"), true);
			} else {
				page.put(getString("IGNORE_INTEGRITY_CHECK"), false);
			}
			page.process(resp.getWriter());
		} else if (uriParts.length >= 3 && uriParts[1].equals("apply")) {

			// if this is an apply request, find and apply the snapshot
			String snapshotId = find(uriParts[2]);
			String integrityCheckIgnore = req.getParameter(getString("IGNORE_INTEGRITY_CHECK"));
			// An empty result from find is answered as a removed snapshot with status 400, before
			// any validation or command runs.
			if (snapshotId.isEmpty()) {
				logevent(getLogMessage("FILE_APPLY_FAILED"), "GLG_events", null);
				jsonMessage("error", "apply_snapshot_failed_removed", HttpServletResponse.SC_BAD_REQUEST, resp);
			} else {
				// The resolved name must pass the fileName rules before it becomes a mesa_control
				// argument. If it fails, the request ends with 400 and nothing is applied.
				if (!MesaHelper.validateField("fileName", snapshotId)) {
					jsonMessage("error", "contains_invalid_characters", HttpServletResponse.SC_BAD_REQUEST, resp);
					return;
				}
				if (integrityCheckIgnore != null && integrityCheckIgnore.equals("true")) {
					apply(snapshotId, true, resp,req);
				} else {
					apply(snapshotId, false, resp,req);
				}
			}
		} else {

			// otherwise pass the request off to handleUpload
			handleUpload(req, resp, false);
		}
	}

	@Override
	protected void doDelete(MesaRequest req, MesaResponse resp) throws Exception {
		super.doDelete(req, resp);
	}

	/* START REST METHODS */

	@Override
	protected void doRestGet(MesaRequest req, MesaResponse resp) throws Exception {
		super.doRestGet(req, resp);
	}

	@Override
	protected void doRestGet(MesaRequest req, MesaResponse resp, String id, String[] parts)
			throws Exception {
		super.doRestGet(req, resp, id, parts);
	}

	@Override
	protected void doRestCreate(MesaRequest req, MesaResponse resp) throws IOException {
		super.doRestCreate(req, resp);
	}

	@Override
	protected void doRestPost(MesaRequest req, MesaResponse resp, String id, String[] parts)
			throws Exception {
		// The id and parts are ignored: every REST POST is treated as an upload and answered with
		// bare JSON.
		handleUpload(req, resp, true);

	}

	@Override
	protected void doRestUpdate(MesaRequest req, MesaResponse resp, String id, String[] parts)
			throws IOException {
		super.doRestUpdate(req, resp, id, parts);
	}

	@Override
	protected void doRestUpdate(MesaRequest req, MesaResponse resp) throws IOException {
		super.doRestUpdate(req, resp);
	}

	@Override
	protected void doRestDelete(MesaRequest req, MesaResponse resp, String id, String[] parts)
			throws IOException {
		super.doRestDelete(req, resp, id, parts);
	}

	@Override
	protected void doRestDelete(MesaRequest req, MesaResponse resp) throws IOException {
		super.doRestDelete(req, resp);
	}

	/* END REST METHODS */

	@Override
	public String getString(String key) {
		// containsKey picks the source, so a key defined here always overrides DEFAULT_MESSAGES.
		// getLogMessage below follows the same order over the log ID maps.
		return (SNAPSHOT_MESSAGES.containsKey(key) ? SNAPSHOT_MESSAGES.get(key)
				: DEFAULT_MESSAGES.get(key));
	}

	@Override
	public String getLogMessage(String key) {
		return (SNAPSHOT_LOG_MESSAGES.containsKey(key) ? SNAPSHOT_LOG_MESSAGES.get(key)
				: DEFAULT_LOG_MESSAGES.get(key));
	}

	/**
	 * Returns false only when both the HMAC-exists and the HMAC-match commands return 0. A missing
	 * HMAC, a mismatch or any exception leaves the result true, so apply refuses the snapshot. An
	 * exception is also logged with the snapshot ID.
	 */
	private boolean isSnapshotAltered(String snapshotId) {
		boolean isAltered = true;
		try {

			MesaCommand cmd = new MesaCommand(literals.Array(
					"mesa_control", getString("FILE_APPLY_HMAC_EXIST"), snapshotId));
			if (cmd.getRC() == 0) {
				MesaCommand cmdValidate = new MesaCommand(literals.Array(
						"mesa_control", getString("FILE_APPLY_HMAC_MATCH"), snapshotId));
				if (cmdValidate.getRC() == 0) {
					isAltered = false;
				}

			}
		} catch (Exception e) {
			logevent(getLogMessage("FILE_GET_FAILED"), "GLG_events", snapshotId);
			getLogger().logException(e);
		}
		return isAltered;
	}

	/**
	 * Apply uploaded snapshot.
	 * 
	 * @param resp MesaResponse
	 * @throws IOException
	 */
	private void apply(String snapshotId, boolean ignoreIntegrityCheck, MesaResponse resp,MesaRequest request)
			throws IOException {
		try {
			PendingChangesPipeline pending=new PendingChangesPipeline();
			// Pending changes are discarded before the integrity check, so they are gone even when
			// the snapshot is then refused or the apply fails.
			pending.doForgetAll(request);
			if (isSnapshotAltered(snapshotId)) {
				logevent(getLogMessage("FILE_APPLY_FAILED"), "GLG_events", null);
				jsonMessage("error", "apply_snapshot_failed_removed", HttpServletResponse.SC_BAD_REQUEST, resp);
				return;
			} else {
				int result = 0;
				String[] cmd = literals.Array("mesa_control", getString("FILE_APPLY_CMD"),
						snapshotId);
				// The flag only adds --ignore-integrity-check to the apply command; the HMAC check
				// above has already run and is not skipped by it.
				if (ignoreIntegrityCheck) {
					cmd = literals.Array("mesa_control", getString("FILE_APPLY_CMD"),
							snapshotId, "--ignore-integrity-check");
				}
				MesaCommand command = new MesaCommand(cmd, 10 * 60);

				// The checks run in this order: exact 4, bit 32, bit 16, exact 2, then bit 1. For
				// example, 17 reports the integrity failure, 48 reports the missing checksum, and
				// 3 is not exactly 2, so bit 1 gives the generic failure. Codes 0, 4 and others
				// with none of these bits, such as 8, reach the 204 success response; for 4 that
				// comes after the restart call.
				result = command.getRC();

				/*
				 * Return codes of the apply command: 0 - success, 1 - failed, 2 - fatal
				 * failure, 4 - the web server has to be restarted, 16 - integrity check
				 * failed, 32 - no checksum/no hmac computed.
				 */
				if (result == FAILED_RESTART_WEBSERVER) {
					Appliance.restartWebserver(0);
				} else if ((result & FAILED_NO_CHECKSUM) != 0) {
					jsonMessage("error", "apply_snapshot_failed_no_checksum", HttpServletResponse.SC_INTERNAL_SERVER_ERROR, resp);
					return;
				} else if ((result & FAILED_INTEGRITY_CHECK) != 0) {
					jsonMessage("error", "apply_snapshot_failed_integrity_check", HttpServletResponse.SC_INTERNAL_SERVER_ERROR, resp);
					return;
				} else if (result == FAILED_FATAL) {
					jsonMessage("error", "policy_failed_appliance_restart", HttpServletResponse.SC_INTERNAL_SERVER_ERROR, resp);
					return;
				} else if ((result & FAILED) != 0) {
					jsonMessage("error", "apply_snapshot_failed", HttpServletResponse.SC_INTERNAL_SERVER_ERROR, resp);
					return;
				}
			}
		} catch (Exception e) {
			// Any exception from the pipeline, the HMAC check or the command is logged under the
			// snapshot ID and answered with 422.
			logevent(getLogMessage("FILE_GET_FAILED"), "GLG_events", snapshotId);
			getLogger().logException(e);

			jsonMessage("error", "apply_snapshot_failed", UNPROCESSABLE_ENTITY, resp);
			return;

		}

		logevent(getLogMessage("FILE_APPLY_SUCCESS"), "GLG_events", snapshotId);
		resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
		resp.getWriter().close();
	}

	/**
	 * Handle the completion of a file upload. When "is_getting_comment" is set,
	 * the comment of the uploaded snapshot is returned and the file is removed
	 * again; otherwise the given comment is stored with the uploaded file.
	 *
	 * @param req    MesaRequest
	 * @param resp   MesaResponse
	 * @param isRest whether to answer with plain JSON instead of a textarea
	 * @throws Exception
	 */
	private void handleUpload(MesaRequest req, MesaResponse resp, boolean isRest) throws Exception {
		// destfile stays null unless upload returns, so the finally block can only remove a file
		// that upload stored and that a later comment step then failed on. A duplicate name leaves
		// failed false. upload itself deletes a file that fails validation.
		boolean failed = false;
		// parseBoolean accepts true in any letter case; a missing part yields false and selects
		// the store-comment path.
		boolean isGettingComment = Boolean.parseBoolean(req.getPartParameter("is_getting_comment", this));
		File destfile = null;
		MesaJson config = new MesaJson();
		try {
			destfile = upload(req);
			// In this mode the file is stored and validated, its comment is read, and then the
			// file is deleted again. Platform line separators become <br/>, so a two-line comment
			// on a system using \n becomes first<br/>second.
			if (isGettingComment) {
				String snapshotComment = getComment(destfile.getName());
				destfile.delete();
				snapshotComment = snapshotComment.replace(System.getProperty("line.separator"), "<br/>");
				// On success, form responses carry 201 only inside the textarea JSON, and no HTTP
				// status is set here. The REST branch writes the same data as bare JSON, with
				// result holding the comment text.
				if(!isRest){
					resp.getWriter().write(
							getTextAreaResponse(snapshotComment, "is_getting_comment",
									Boolean.valueOf(true), HttpServletResponse.SC_CREATED, false));
				}
				else{
					config.put("result",snapshotComment);
					config.put("is_getting_comment", true);
					config.put("status", HttpServletResponse.SC_CREATED);
					resp.getWriter().write(config.toString());
				}

			} else {
				String snapshotComment = req.getPartParameter("comment", this);
				setComment(destfile.getName(), snapshotComment);
				if(!isRest){
					resp.getWriter().write(
							getTextAreaResponse("success", null, null, HttpServletResponse.SC_CREATED, false));
				}else{
					config.put("result", "success");
					config.put("status", HttpServletResponse.SC_CREATED);
					resp.getWriter().write(config.toString());
				}
			}
		} catch (FileAlreadyExistsException e) {
			// The duplicate message is translated here directly, so translate is false; the REST
			// variant omits the file name.
			if(!isRest){
				resp.getWriter().write(
						getTextAreaErrorResponse(
								I18n.t("errors.messages.duplicate") + " : " + e.getFile(),
								HttpServletResponse.SC_BAD_REQUEST, false));
			}else{
				config.put("result", "error");
				config.put("msg", I18n.t("errors.messages.duplicate"));
				config.put("status", HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().write(config.toString());
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			}
		} catch (ServletException e) {
			// upload's ServletException messages are I18n keys such as snapshots.invalid_ext. The
			// form path translates them with translate true, while the REST path returns the raw
			// key in msg.
			if(!isRest){
				resp.getWriter().write(
						getTextAreaErrorResponse(e.getMessage(), HttpServletResponse.SC_BAD_REQUEST,
								true));
			}else{
				config.put("result", "error");
				config.put("msg", e.getMessage());
				config.put("status", HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().write(config.toString());
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			}
			failed = true;
		} catch (InvalidParameterException ipe) {
			if(!isRest){
				resp.getWriter().write(
						getTextAreaErrorResponse(getString("FILE_NAME_SPL_CHARS"),
								HttpServletResponse.SC_BAD_REQUEST, true));
			}else{
				config.put("result", "error");
				config.put("msg", getString("FILE_NAME_SPL_CHARS"));
				config.put("status", HttpServletResponse.SC_BAD_REQUEST);
				resp.getWriter().write(config.toString());
			}
			failed = true;
		} catch (Exception e) {
			// Any other error becomes a 500 carrying the generic upload-failed key, and the
			// exception is logged.
			if(!isRest){
				resp.getWriter().write(
						getTextAreaErrorResponse(getString("FILE_UPLOAD_FAILED"),
								HttpServletResponse.SC_INTERNAL_SERVER_ERROR, true));
			}else{
				config.put("result", "error");
				config.put("msg", getString("FILE_UPLOAD_FAILED"));
				config.put("status", HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				resp.getWriter().write(config.toString());
				resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}

			getLogger().logException(e);
			failed = true;
		} finally {
			if (failed && destfile != null) {
				if (destfile.exists()) {
					destfile.delete();
				}
			}

		}
	}

	/**
	 * Store the first uploaded file of the request under /var/support and
	 * validate it as a snapshot.
	 *
	 * @param req MesaRequest
	 * @return the stored file
	 * @throws Exception
	 */
	private File upload(MesaRequest req) throws Exception {

		// Handles only the first non-form part and stops after it; a request without a file part
		// ends with the upload-failed error. The name must contain a dot and end in .snapshot:
		// backup gets the missing-extension key, backup.zip the invalid-extension key, and
		// backup.snapshot passes. An existing file of that name in /var/support raises
		// FileAlreadyExistsException instead of being overwritten.
		File destfile = null;
		boolean success = false;

		Collection<FileItem> fileItems = req.getFileItems(this);
		Iterator<FileItem> iterator = fileItems.iterator();
		while (iterator.hasNext()) {
			FileItem item = iterator.next();
			if (!item.isFormField()) {
				String fileName = item.getName();
				if (!fileName.contains(".")) {
					logevent(getLogMessage("FILE_UPLOAD_FAILED"), "GLG_events", fileName);
					throw new ServletException(getString("FILE_MISSING_EXT"));
				}
				if (!fileName.endsWith("." + getString("BASE_NAME"))) {
					logevent(getLogMessage("FILE_UPLOAD_FAILED"), "GLG_events", fileName);
					throw new ServletException(getString("FILE_INVALID_EXT"));
				}

				checkValidResourceNew(fileName);
				String uploadFilePath = "/var/support/" + fileName;
				destfile = new File(uploadFilePath);
				if (destfile.exists()) {
					getLogger().logError("A file already exists with the specified file name");
					throw new FileAlreadyExistsException(fileName);
				}

				item.write(destfile);

				if (!destfile.exists()) {
					logevent(getLogMessage("FILE_UPLOAD_FAILED"), "GLG_events", fileName);
					throw new FileUploadException();
				}
				// Validate the uploaded snapshot
				MesaCommand cmd = new MesaCommand(
						literals.Array("mesa_control", getString("FILE_VALIDATE_CMD"), destfile.getName()));
				// The validate command receives only the bare file name. A nonzero code deletes
				// the stored file and raises the invalid-snapshot key.
				int result = cmd.getRC();
				if (result == 0) {
					success = true;
				} else {
					destfile.delete();
					throw new ServletException(getString("FILE_INVALID"));
				}
				logevent(getLogMessage("FILE_UPLOAD_SUCCESS"), "GLG_events", fileName);
				break;
			}
		}

		if (!success) {
			logevent(getLogMessage("FILE_UPLOAD_FAILED"), "GLG_events", null);
			throw new ServletException(getString("FILE_UPLOAD_FAILED"));
		}

		return destfile;

	}

	/**
	 * Return a textarea-wrapped JSON string that encapsulates a result, and
	 * possibly a textual-message field or a status-code field. The result is what
	 * you would expect to see - "success" or "error". The assumption is wherever
	 * this method is called that the message is some sort of result message, but
	 * that is not a requirement. Using translate mode will attempt to resolve the
	 * message against the locale list.
	 *
	 * @param result      the result value, skipped if null
	 * @param messagetype the key under which the message is stored
	 * @param message     the message, skipped if null
	 * @param statuscode  the status code, skipped unless positive
	 * @param translate   translate the message using I18n
	 * @return the textarea-wrapped JSON string
	 */
	private static String getTextAreaResponse(String result, String messagetype, Object message, int statuscode,
			boolean translate) {
		// A field is added only when present: a null result, a null message or a status of zero or
		// less is skipped. With translate true the message is cast to String, so the Boolean that
		// handleUpload passes needs translate false. For example, (success, null, null, 201,
		// false) yields a textarea holding only result and status.
		MesaJson json = new MesaJson();
		if (result != null) {
			json.put("result", result);
		}
		if (message != null) {
			if (translate) {
				json.put(messagetype, I18n.t((String) message));
			} else {
				json.put(messagetype, message);
			}
		}
		if (statuscode > 0) {
			json.put("status", statuscode);
		}

		return "<textarea>" + json.toString() + "</textarea>";
	}

	/**
	 * Builds a textarea-wrapped error response
	 *
	 * @param message    The message to add to JSON string
	 * @param statuscode The status code to add if needed
	 * @param translate  Translate using internationalized strings(I18n)
	 *
	 * @return The result formatted for a return to the calling form
	 */
	private static String getTextAreaErrorResponse(String message, int statuscode, boolean translate) {
		return (getTextAreaResponse("error", "msg", message, statuscode, translate));
	}

	/**
	 *
	 * To check if a snapshot has HMAC present
	 *
	 * @param snapshotId the id or name of the snapshot
	 * @return true or false depending on whether snapshot has HMAC
	 * @throws CommandFailedToExecuteException
	 * @throws ServletException
	 *
	 *
	 */

	protected boolean snapshotHasHmac(String snapshotId)
			throws CommandFailedToExecuteException, ServletException {

		// Only return code 0 means an HMAC is present and any other code gives false; a failure to
		// run the command propagates to callers such as addCustomAttributes.
		MesaCommand getHmacCmd = new MesaCommand(
				literals.Array("mesa_control", getString("FILE_HAS_HMAC_CMD"), snapshotId));
		boolean result;

		if (getHmacCmd.getRC() != 0) {
			result = false;
		} else {
			result = true;
		}

		return result;

	}

}

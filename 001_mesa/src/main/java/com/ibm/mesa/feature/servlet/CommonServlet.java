package com.ibm.mesa.feature.servlet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ibm.mesa.MesaLog;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.CommandFailedToExecuteException;
import com.ibm.mesa.common.MesaCommand;
import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.common.MissingJsonKeyException;
import com.ibm.mesa.core.catalogs.EventId;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Common Servlet providing the file management functionality (list, create,
 * comment, delete and download) shared by the servlets built on top of it.
 * The actual operations are carried out by mesa_control commands which are
 * supplied by the subclasses.
 */

@WebServlet("/CommonServlet")
public abstract class CommonServlet extends MesaServlet {

	private static final long serialVersionUID = 1L;

	protected static final String MESA_EXEC = "mesa_control";

	protected static final String SUPPORT_DIR = "/var/support/";

	private static final String LMI_TEMP_DIR = "/tmp/";

	protected static final String MESA_CATALOG_ID = "GLG_events";

	private MesaLog _mesaLog = new MesaLog(CommonServlet.class.getName());

	/**
	 * Default messages for common file management operations supported by MESA.
	 * You should put any messages specific to the given application into the
	 * application according to any identifier in this list.
	 */
	protected static HashMap<String, String> DEFAULT_MESSAGES = new HashMap<String, String>();
	static {
		DEFAULT_MESSAGES.put("BASE_URL", ""); // base URL (precedes the cmd
												// identifiers)
		DEFAULT_MESSAGES.put("BASE_NAME", ""); // base name used to generate
												// file names
		DEFAULT_MESSAGES.put("ZIP_FILE_NAME", ""); // zip file including the
													// base name
		DEFAULT_MESSAGES.put("FILE_ID", ""); // file ID description (as opposed
												// to file or record ID)
		DEFAULT_MESSAGES.put("FILE_LIST_CMD", ""); // command to list all files
		DEFAULT_MESSAGES.put("FILE_CREATE_CMD", ""); // command to create a file
		DEFAULT_MESSAGES.put("FILE_CREATE_SUCCESS", ""); // message when the
															// file is
															// successfully
															// created
		DEFAULT_MESSAGES.put("FILE_CREATE_FAILED", ""); // message when the
														// file is not
														// successfully created
		DEFAULT_MESSAGES.put("FILE_GET_COMMENT_CMD", ""); // command to get the
															// comment of a file
		DEFAULT_MESSAGES.put("FILE_GET_COMMENT_FAILED", ""); // message when
																// the
																// command's
																// failed to
																// execute
		DEFAULT_MESSAGES.put("FILE_SET_COMMENT_CMD", ""); // command to set the
															// comment of a file
		DEFAULT_MESSAGES.put("FILE_UPDATE_SUCCESS", ""); // message for
															// successfully
															// updating comment
		DEFAULT_MESSAGES.put("FILE_UPDATE_FAILED", ""); // message for
														// unsuccessfully
														// updating comment
		DEFAULT_MESSAGES.put("FILE_APPLY_CMD", ""); // command to apply the
													// settings from a file
		DEFAULT_MESSAGES.put("FILE_APPLY_FAILED", ""); // message for an
														// unsuccessful apply
		DEFAULT_MESSAGES.put("FILE_APPLY_FAILED_REMOVED", ""); // message for
																// unsuccessfully
																// applying the
																// settings and
																// removing
																// them
		DEFAULT_MESSAGES.put("FILE_DELETE_CMD", ""); // command to delete a file
		DEFAULT_MESSAGES.put("FILE_DELETE_SUCCESS", ""); // message for
															// successful
															// delete
		DEFAULT_MESSAGES.put("FILE_DELETE_FAILED", ""); // message for
														// unsuccessful delete
		DEFAULT_MESSAGES.put("FILE_VALIDATE_CMD", ""); // command to validate a
														// file
		DEFAULT_MESSAGES.put("FILE_INVALID", ""); // file is not valid
		DEFAULT_MESSAGES.put("FILE_UPLOAD_FAILED", ""); // message for
														// unsuccessful upload
		DEFAULT_MESSAGES.put("FILE_MISSING_EXT", ""); // file hasn't got the
														// appropriate extension
		DEFAULT_MESSAGES.put("FILE_MISSING_EXT", ""); // wrong file name
														// extension
		DEFAULT_MESSAGES.put("FILE_NAME_SPL_CHARS", ""); // invalid file name
															// characters
		DEFAULT_MESSAGES.put("FILE_DOWNLOAD_FAILED", ""); // message for
															// unsuccessful
															// download
		DEFAULT_MESSAGES.put("FILE_ZIP_DOWNLOAD_FAILED", ""); // message if
																// can't zip all
																// files
	}

	/**
	 * Default logging messages for common file management operations supported
	 * by MESA
	 */
	protected static HashMap<String, String> DEFAULT_LOG_MESSAGES = new HashMap<String, String>();
	static {
		// These keys are the log messages getLogMessage implementations are expected to supply.
		// The values here are empty.
		DEFAULT_LOG_MESSAGES.put("FILE_CREATE_SUCCESS", "");
		DEFAULT_LOG_MESSAGES.put("FILE_CREATE_FAILED", "");
		DEFAULT_LOG_MESSAGES.put("FILE_DELETE_SUCCESS", "");
		DEFAULT_LOG_MESSAGES.put("FILE_DELETE_FAILED", "");
		DEFAULT_LOG_MESSAGES.put("FILE_GET_FAILED", "");
		DEFAULT_LOG_MESSAGES.put("FILE_APPLY_FAILED", "");
		DEFAULT_LOG_MESSAGES.put("FILE_UPLOAD_SUCCESS", "");
		DEFAULT_LOG_MESSAGES.put("FILE_UPLOAD_FAILED", "");
		DEFAULT_LOG_MESSAGES.put("FILE_UPDATE_FAILED", "");
	}

	public CommonServlet() {
		// setSupportedPaths, getOptions and getRestOptions run here, before subclass field
		// initializers, so implementations must not depend on instance fields.
		super();
		setSupportedPaths();
		String[] options = this.getOptions();
		String[] restOptions = this.getRestOptions();
		String optionsStr = null;
		String restOptionsStr = null;
		// Options are joined with commas, so {"a","b"} gives "a,b". An empty array leaves null,
		// and setOptions is then skipped.
		for (String option : options) {
			if (optionsStr == null)
				optionsStr = option;
			else
				optionsStr += "," + option;
		}
		for (String option : restOptions) {
			if (restOptionsStr == null)
				restOptionsStr = option;
			else
				restOptionsStr += "," + option;
		}

		if (optionsStr != null) {
			setOptions("html", PATH_BASE, optionsStr);
			setOptions("html", PATH_UUID, optionsStr);
		}
		if (restOptionsStr != null) {
			setOptions("json", PATH_BASE, restOptionsStr);
			setOptions("json", PATH_UUID, restOptionsStr);
		}
	}

	/**
	 * Used by the constructor to set supported path. The supported paths are
	 * used together with the service mapping to make sure that the appropriate
	 * data is retrieved and returned by the service. Using supported paths, you
	 * also make sure that an appropriate error is returned for unsupported
	 * resources than responding with forbidden or even internal server error.
	 */
	protected abstract void setSupportedPaths();

	/**
	 * Used by the constructor to get arguments for the getOptions operation for
	 * the Page API.
	 */
	protected abstract String[] getOptions();

	/**
	 * Used by the constructor to get arguments for the getOptions operation for
	 * the RestPage API.
	 */
	protected abstract String[] getRestOptions();

	/**
	 * Method which can be used to add specific custom the JSON object in the
	 * case of a GET operation. This can be used to add file-specific attributes
	 * for the specified file. For instance, one can check if a file can be
	 * applied in order to set applyable attribute which can latter be used to
	 * enable/disable an apply link.
	 */
	protected void addCustomAttributes(MesaJson json, String filename) {
		// intentionally empty for in this class in order to ensure
		// that this method should be overriden in the child classes if needed.
	}

	@Override
	public void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		MesaRequest mesaRequest = new MesaRequest(request);
        // The locale is set before super.service so every I18n.t call in the handlers uses the
        // request's application locale.
        I18n.setLocale(new Locale(mesaRequest.getApplicationLocale()));
		/* Finish the process of serving the resources specified in the request */
		super.service(request, response);
	}

	/**
	 * Chooses the appropriate internal method to call for the given operation.
	 * In this case, we are asked to get either a Page or a files, depending on
	 * whether download command is being issued
	 * 
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	@Override
	protected void doGet(MesaRequest request, MesaResponse response)
			throws ServletException, IOException, Exception {
		if (isDownloadRequest(request)) {
			String fileIds = request.getQueryStringParameter("record_ids");
			download(fileIds, response);
		} else
			new Page(this, request).process(response.getWriter());
	}

	@Override
	protected void doPost(MesaRequest request, MesaResponse response)
			throws Exception {
		/*
		 * Try to use the POST implementation in the super class, rather than
		 * just forbidding it
		 */
		super.doPost(request, response);
	}

	@Override
	protected void doPut(MesaRequest request, MesaResponse response)
			throws ServletException, IOException {
		// PUT is answered with 501 rather than forbidden.
		response.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
	}

	/**
	 * Invokes the delete method of the required type
	 */
	@Override
	protected void doDelete(MesaRequest request, MesaResponse response)
			throws ServletException, IOException, Exception {
		try {
			// Path info is passed as is; find strips its leading slash.
			delete(request.getPathInfo());
			MesaJson mesaJson = new MesaJson("message",
					I18n.t(getString("FILE_DELETE_SUCCESS")));
			response.getWriter().write(mesaJson.toString());
		} catch (InvalidParameterException e) {
			jsonMessage("message", I18n.t(getString("FILE_DELETE_FAILED")),
					HttpServletResponse.SC_BAD_REQUEST, response);
		} catch (Exception e) {
			getLogger().logException(e);
			jsonMessage("message", I18n.t(getString("FILE_DELETE_FAILED")),
					HttpServletResponse.SC_INTERNAL_SERVER_ERROR, response);
		}
	}

	/**
	 * Returns the list of files as JSON. The files are sorted in descending
	 * order unless the "col" query parameter is "-2".
	 */
	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response)
			throws Exception {
		try {
			ArrayList<MesaJson> fileListResponse = new ArrayList<MesaJson>();
			// Only the exact value "-2" gives ascending order. A missing or any other "col" value
			// sorts descending.
			boolean sortDescending = !"-2".equals(request
					.getQueryStringParameter("col"));
			fileListResponse = getAll(sortDescending);

			response.getWriter().write(fileListResponse.toString());
		} catch (Exception e) {
			getLogger().logException(e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}

	}

	/**
	 * The given method is for handling download since the default RestPage does
	 * not support downloading
	 */
	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response,
			String recordId, String[] resources) throws IOException, Exception {

		// At least one resource is expected. An empty array fails here, before the null check.
		String command = resources[0];
		if (command == null || command.isEmpty()) {
			getLogger().logError("Unrecognised command : " + resources[0]);
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		} else {

			String fileIds = resources[0];
			// For "/download" the IDs come from the record_ids query parameter. Otherwise the
			// resource itself is taken as the ID list.
			if (resources[0].equals("/download")) {
				fileIds = request.getQueryStringParameter("record_ids");
			}
			download(fileIds, response);
		}
	}

	/**
	 * Creates a new file with the comment given in the request body and
	 * returns its id and name.
	 */
	@Override
	protected void doRestCreate(MesaRequest request, MesaResponse response)
			throws IOException {
		String filename;
		try {
			MesaJson json = new MesaJson(request.getBodyAsString());
			String comment = json.getString("comment", false);
			MesaJson resultJson = new MesaJson();

			// Validation runs before create, so an invalid comment never produces a file.
			if (!(MesaHelper.validateField("comment", comment))) {
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().write(I18n.t("contains_invalid_characters"));
				return;
			}

			filename = create(comment);
			resultJson.put("result", "success");
			resultJson.put("message", I18n.t(getString("FILE_CREATE_SUCCESS")));
			resultJson.put("id", getID(filename)); // client uses for delete
			resultJson.put("filename", filename); // client uses for navigation

			response.setStatus(HttpServletResponse.SC_OK);
			response.getWriter().write(resultJson.toString());
		} catch (Exception ex) {
			getLogger().logException(ex);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// create also logs this event when its command fails, so that failure is logged twice.
			logevent(getLogMessage("FILE_CREATE_FAILED"), MESA_CATALOG_ID, null);
		}
	}

	/**
	 * Updates the comment of the file identified by the first resource with
	 * the comment given in the request body.
	 */
	@Override
	protected void doRestUpdate(MesaRequest request,
			MesaResponse response, String filename, String[] resources)
			throws IOException {
		try {
			MesaJson dataJson = new MesaJson(request.getBodyAsString());
			String comment = dataJson.getString("comment", true);
			
			if (!(MesaHelper.validateField("comment", comment))) {
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().write(I18n.t("contains_invalid_characters"));
				return;
			}

			// updateComment reads the request body again to get the comment it stores.
			updateComment(request, resources[0]);
			response.setStatus(HttpServletResponse.SC_NO_CONTENT);
		} catch (InvalidParameterException e) {
			// InvalidParameterException here means the ID matched no file, hence 404. Other errors
			// are reported as 400.
			jsonMessage("message", I18n.t(getString("FILE_UPDATE_FAILED")),
					HttpServletResponse.SC_NOT_FOUND, response);
		} catch (Exception e) {
			getLogger().logException(e);
			jsonMessage("message", I18n.t(getString("FILE_UPDATE_FAILED")),
					HttpServletResponse.SC_BAD_REQUEST, response);
		} 
	}

	@Override
	protected void doRestUpdate(MesaRequest request,
			MesaResponse response) throws IOException 
	{
		// You must have a PathId and a resource 
		response.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
	}

	/*
	 * The first sub command path element is either a single resource id or
	 * multi_destroy
	 */
	@Override
	protected void doRestDelete(MesaRequest request,
			MesaResponse response, String destroyId, String[] subCommandPath)
			throws IOException {
		if (subCommandPath.length > 0) {
			// "multi_destroy" takes its IDs from the record_ids query parameter. Any other first
			// element is a single file ID.
			if (subCommandPath[0].equals("multi_destroy")) {
				// multi-destroy
				String record_ids = request.getQueryStringParameter("record_ids");
				if (record_ids == null) {
					getLogger().logError("No files were specified for deletion");
					jsonMessage(
							"message",
							I18n.t(getString("FILE_INVALID")),
							HttpServletResponse.SC_NOT_FOUND, response);
				} else {
					try {
						// Deletions run in order and stop at the first failure. Files deleted
						// before it stay deleted.
						deleteMultiple(record_ids);
						response.setStatus(HttpServletResponse.SC_NO_CONTENT);
					} catch (InvalidParameterException e) {
						jsonMessage("message",
								I18n.t(getString("FILE_DELETE_FAILED")) + " : "
										+ e.getMessage(),
								HttpServletResponse.SC_NOT_FOUND, response);
					} catch (Exception e) {
						getLogger().logException(e);
						jsonMessage("message",
								I18n.t(getString("FILE_DELETE_FAILED")),
								HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
								response);
					}
				}
			} else {
				// Nope, single delete
				try {
					delete(subCommandPath[0]);
					response.setStatus(HttpServletResponse.SC_NO_CONTENT);
				} catch (InvalidParameterException e) {
					jsonMessage("message",
							I18n.t(getString("FILE_DELETE_FAILED")),
							HttpServletResponse.SC_NOT_FOUND, response);
				} catch (Exception e) {
					getLogger().logException(e);
					jsonMessage("message",
							I18n.t(getString("FILE_DELETE_FAILED")),
							HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
							response);
				}
			}
		} else {
			getLogger().logError("No files were specified for deletion");
			jsonMessage("message", I18n.t(getString("FILE_INVALID")),
					HttpServletResponse.SC_NOT_FOUND, response);
		}
	}

	@Override
	protected void doRestDelete(MesaRequest request, MesaResponse response)
			throws IOException {
		// Deletion needs an ID or "multi_destroy" in the path; without one the answer is 501.
		response.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
	}

	/**
	 * Class-specific method to return a string associated with the given key.
	 * You must define this operation as otherwise you cannot control
	 * interactions with the mesa_control scripts
	 * 
	 * @param key
	 * @return
	 */
	public abstract String getString(String key);

	/**
	 * Class-specific method to return a log message associated with the given
	 * key. You must define this operation as otherwise you cannot control
	 * interactions with the mesa_control scripts
	 * 
	 * @param key
	 * @return
	 */
	public abstract String getLogMessage(String key);

	/**
	 * Gets a list of the files currently available
	 * 
	 * @return Collection of file descriptions
	 * @throws CommandFailedToExecuteException
	 * @throws NoSuchAlgorithmException
	 * @throws ServletException
	 */
	private ArrayList<MesaJson> getAll(boolean reverse)
			throws CommandFailedToExecuteException, NoSuchAlgorithmException,
			ServletException {
		String[] splitArgs = { MESA_EXEC, getString("FILE_LIST_CMD") };
		MesaCommand command = new MesaCommand(splitArgs);
		if (command.getRC() != 0) {
			throw new ServletException(); // no need for log
		}

		// The command output is split on the platform line separator. A trailing separator leaves
		// no empty entry, but blank lines inside the output do and are skipped below.
		ArrayList<String> list = new ArrayList<String>(
				Arrays.asList(command.getStdout().split(
						System.getProperty("line.separator"))));
		if (reverse)
			Collections.sort(list, Collections.reverseOrder());
		else
			Collections.sort(list);

		ArrayList<MesaJson> fileList = new ArrayList<MesaJson>();

		for (int i = 0; i < list.size(); i++) {
			String file = list.get(i);
			MesaJson fileSettings = null;
			// A file whose comment cannot be read is left out of the result instead of failing the
			// whole listing.
			if (!file.equals(""))
				try {
					fileSettings = new MesaJson();
					fileSettings.put("id", getID(file));
					// The index counts skipped blank lines and dropped files too, so it can have
					// gaps.
					fileSettings.put("index", i); // position in the sorted list
					fileSettings.put("filename", file);
					fileSettings.put("comment", getComment(file));
					addCustomAttributes(fileSettings, file);
					fileList.add(fileSettings);
				} catch (ServletException e) { // thrown by getComment() if the
												// comment
												// cannot be retrieved. We'll
												// simply
												// ignore this file,
												// without
												// adding it to the list
				}
		}

		return fileList;
	}

	/**
	 * Used to download one or multiple files. If multiple files are specified
	 * in a string consisting of comma separated IDs, the files will be first
	 * compressed in a ZIP file for download. For a single file, the content
	 * will be directly downloaded, without creating any intermediary file
	 * 
	 * @param fileIds
	 * @param response
	 * @throws IOException
	 */
	private void download(String fileIds, MesaResponse response)
			throws IOException {
		try {
			if (fileIds == null) {
				getLogger().logError("No files were specified for download");
				jsonMessage("message",
						I18n.t(getString("FILE_DOWNLOAD_FAILED")),
						HttpServletResponse.SC_NOT_FOUND, response);
			} else {
				// A trailing comma leaves a single ID because split drops trailing empty strings,
				// so "a," downloads one file directly. An empty string yields [""], which find
				// reports as not found.
				String[] ids = fileIds.split(",");
				if (ids.length > 1)
					download_zipfile(ids, response);
				else {
					// find returns an empty string, never null, when no file has this ID.
					String zip = find(ids[0]);
					if (!zip.isEmpty()) {
						exportFile(response, SUPPORT_DIR, zip);
					} else {
						getLogger().logError(
								"The file specified for download does not exist");
						jsonMessage("message",
								I18n.t(getString("FILE_DOWNLOAD_FAILED")),
								HttpServletResponse.SC_NOT_FOUND, response);
					}
				}
			}
		} catch (FileNotFoundException e) {
			// Reached only from the single-file path, where exportFile cannot open the file found
			// by find.
			getLogger().logError(
					"One of the files specified for download does not exist : "
							+ e.getMessage());
			jsonMessage("message",
					I18n.t(getString("FILE_DOWNLOAD_FAILED") + " : "
							+ e.getMessage()), HttpServletResponse.SC_NOT_FOUND,
					response);
		} catch (ServletException e) {
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			logevent(getLogMessage("FILE_ZIP_DOWNLOAD_FAILED"), MESA_CATALOG_ID, null);
		} catch (Exception e) {
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			logevent(getLogMessage("FILE_DOWNLOAD_FAILED"), MESA_CATALOG_ID, null);
		}
	}

	/**
	 * This method downloads all the files in the given array as a single zip
	 * file. The limitation is that all the files should be in the path
	 * '/var/support/'.
	 * 
	 * @param ids
	 *            Array of ids of the downloadable files.
	 */
	private void download_zipfile(String[] ids, MesaResponse response)
			throws ServletException {
		try {
			// The archive is built on disk under SUPPORT_DIR, streamed, then deleted. Without a
			// configured name it is BASE_NAME plus the timestamp plus ".zip".
			String filename = getString("ZIP_FILE_NAME");
			if (filename == null || filename.isEmpty())
				filename = getString("BASE_NAME") + getTimestamp(null) + ".zip";
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
					SUPPORT_DIR + filename));
			for (String id : ids) {
				String zip = find(id);
				if (!zip.isEmpty()) {
					FileInputStream in = new FileInputStream(SUPPORT_DIR + zip);
					out.putNextEntry(new ZipEntry(zip));
					// Transfer bytes from the file to the ZIP file
					int len;
					byte[] buf = new byte[4096];
					while ((len = in.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					// Close the file
					in.close();

				} else {
					// The partial archive is closed and removed before throwing. The caller sees
					// only the wrapping ServletException.
					out.close();
					new File(SUPPORT_DIR + filename).delete();
					throw new FileNotFoundException(id);
				}
			}
			out.close();
			exportFile(response, SUPPORT_DIR, filename);
			new File(SUPPORT_DIR + filename).delete();
		} catch (Exception e) {
			// Every failure, including an unknown ID, becomes a bare ServletException, so download
			// answers 500 and logs FILE_ZIP_DOWNLOAD_FAILED, never 404.
			throw new ServletException();
		}
	}

	private String getTimestamp(String format) {
		Calendar c = Calendar.getInstance();
		StringBuilder buf = new StringBuilder(14);

		buf.append(c.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so one is added. Fields are appended without zero padding,
		// so the result is 10 to 14 digits long.
		buf.append(c.get(Calendar.MONTH) + 1);
		buf.append(c.get(Calendar.DAY_OF_MONTH));
		buf.append(c.get(Calendar.HOUR_OF_DAY));
		buf.append(c.get(Calendar.MINUTE));
		buf.append(c.get(Calendar.SECOND));

		return buf.toString();
	}

	/**
	 * Creates a new file with the specified comment.
	 * 
	 * @param comment
	 * @return The name of the created file
	 * @throws Exception
	 */
	private String create(String comment) throws Exception {
		String mesa_file = null;
		String[] splitArgs = { MESA_EXEC, getString("FILE_CREATE_CMD") };
		MesaCommand command = new MesaCommand(splitArgs);
		if (command.getRC() != 0) {
			logevent(getLogMessage("FILE_CREATE_FAILED"), MESA_CATALOG_ID, null);
			throw new ServletException("The command 'mesa_control"
					+ getString("FILE_CREATE_CMD")
					+ "failed to execute correctly");
		}

		// Trimming drops the trailing newline from the command output, so the name matches the
		// entries returned by the list command.
		mesa_file = command.getStdout().trim();
		// The file already exists when the comment is set. If setting the comment fails, the
		// exception propagates and the new file remains.
		setComment(mesa_file, comment);
		logevent(getLogMessage("FILE_CREATE_SUCCESS"), MESA_CATALOG_ID,
				mesa_file);

		return mesa_file;
	}

	/**
	 * Updates the given file with the comment from the request body
	 * 
	 * @param fileId
	 * @throws Exception
	 */
	private void updateComment(MesaRequest request, String fileId) throws Exception {
		MesaJson dataJson = new MesaJson(request.getBodyAsString());
		String comment = dataJson.getString("comment", true);// new comment
		String filename = find(fileId);
		if (filename.isEmpty()){
			getLogger().logError("The file to update the comment for does not exist");
			throw new InvalidParameterException();
		}
		setComment(filename, comment);
	}

	/**
	 * Removes the given file
	 * 
	 * @param fileId
	 */
	private void delete(String fileId) throws NoSuchAlgorithmException,
			CommandFailedToExecuteException, ServletException,
			MissingJsonKeyException {
		String filename = find(fileId);
		if (filename.isEmpty()){
			getLogger().logError("The file specified for deletion does not exist");
			// Unknown IDs raise InvalidParameterException, which callers map to 404. A failing
			// delete command raises ServletException instead, which they map to 500.
			throw new InvalidParameterException(fileId);
		}
		String[] splitArgs = { MESA_EXEC, getString("FILE_DELETE_CMD"),
				filename };
		MesaCommand command = new MesaCommand(splitArgs);
		if (command.getRC() != 0) {
			logevent(getLogMessage("FILE_DELETE_FAILED"), MESA_CATALOG_ID,
					filename);
			throw new ServletException(getString("FILE_DELETE_FAILED"));
		}
		logevent(getLogMessage("FILE_DELETE_SUCCESS"), MESA_CATALOG_ID, filename);
	}

	/**
	 * @param fileIds
	 *            Comma separated ids of the files to be removed
	 */
	private void deleteMultiple(String fileIds) throws NoSuchAlgorithmException,
			CommandFailedToExecuteException, MissingJsonKeyException,
			ServletException {
		String[] ids = fileIds.split(","); // Splitting the record ids.
		for (String id : ids) {
			delete(id);
		}
	}

	/**
	 * Returns the filename of file corresponding to the specified id
	 * 
	 * @return the filename, or an empty string if there is no such file
	 */
	protected String find(String fileId) throws NoSuchAlgorithmException,
			CommandFailedToExecuteException, MissingJsonKeyException,
			ServletException {
		// One leading slash is dropped so a raw path info such as "/abc" matches the ID "abc". A
		// null fileId fails here.
		String id = (fileId.startsWith("/") == true) ? fileId.substring(1) : fileId;
		// Each lookup runs the list command plus one comment command per listed file, so find
		// costs a full listing every call.
		ArrayList<MesaJson> fileList = getAll(false);
		for (MesaJson mesaJson : fileList) {
			if (id.equals(mesaJson.getString("id", true)))
				return mesaJson.getString("filename", true);
		}
		return "";
	}

	/**
	 * Retrieves the comment associated with the given file
	 * 
	 * @return The comment retrieved
	 * @throws CommandFailedToExecuteException
	 * @throws ServletException
	 */
	protected String getComment(String filename)
			throws CommandFailedToExecuteException, ServletException {
		String[] splitArgs = { MESA_EXEC, getString("FILE_GET_COMMENT_CMD"),
				filename };
		MesaCommand command = new MesaCommand(splitArgs);
		if (command.getRC() != 0) {
			logevent(getLogMessage("FILE_GET_FAILED"), MESA_CATALOG_ID, filename);
			throw new ServletException(getString("FILE_GET_COMMENT_FAILED"));
		}
		// The output is returned untrimmed, unlike the name read in create.
		return command.getStdout();
	}

	/**
	 * Sets the specified comment for the given file
	 * 
	 * @param filename
	 * @param comment
	 */
	protected void setComment(String filename, String comment)
			throws Exception {
		// writeFile rejects null text, so a missing comment is stored as an empty one.
		comment = (comment == null) ? "" : comment;
		// The comment reaches the set command through a file named by a random UUID, not on the
		// command line. A UUID always passes checkValidResourceNew.
		File tempFile = writeTempFile(UUID.randomUUID().toString(), comment);
		String[] splitArgs = { MESA_EXEC, getString("FILE_SET_COMMENT_CMD"),
				filename, tempFile.getAbsolutePath() };
		MesaCommand command = new MesaCommand(splitArgs);
		if (command.getRC() != 0) {
			logevent(getLogMessage("FILE_UPDATE_FAILED"), MESA_CATALOG_ID, filename);
			throw new ServletException(getString("FILE_UPDATE_FAILED"));
		}

		// Deletion happens only after the command succeeds; a failed command throws before this
		// line.
		if (tempFile.exists())
			tempFile.delete();
	}

	/**
	 * Checks if the given request is a download request, in which case it needs
	 * to be processed in in a special way
	 * 
	 * @param request
	 * @return true if the download Path is specified
	 */
	private boolean isDownloadRequest(MesaRequest request) {
		boolean toBeDownloaded = false;
		String pathInfo = request.getPathInfo();
		// This is a prefix match, so any path beginning with "/download" is treated as a download.
		if ((pathInfo != null) && pathInfo.startsWith("/download")) {
			toBeDownloaded = true;
		}
		return toBeDownloaded;
	}

	/**
	 * Returns the MD5 ID associated with a file
	 * 
	 * @throws NoSuchAlgorithmException
	 */
	private String getID(String value) throws NoSuchAlgorithmException {
		MessageDigest md = null;
		md = MessageDigest.getInstance("MD5");
		// The ID is the MD5 of the file name in the platform default charset, as 32 lowercase hex
		// characters. The same name always yields the same ID, so IDs stay stable between list
		// calls.
		return convertToHexString(md.digest(value.getBytes()));
	}

	/**
	 * Converts the given array of bytes to its hexadecimal representation
	 * 
	 * @param data
	 * @return The string equivalent
	 */
	private String convertToHexString(byte[] data) {
		StringBuilder buf = new StringBuilder(32);
		for (byte b : data) {
			// Adding 0x100 forces three hex digits and substring(1) keeps the low two, so every
			// byte gives exactly two characters: 0x0a becomes "10a" then "0a", and byte -1 becomes
			// 0x1ff then "ff".
			buf.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
		}
		return buf.toString();
	}

	/**
	 * Generic function for writing a give string to the specified file
	 * 
	 * @param file
	 *            The file where the string is to be written
	 * @param text
	 *            The string to be written
	 * @throws Exception
	 */

	private void writeFile(File file, String text) throws Exception {
		if (text == null)
			throw new InvalidParameterException();

		// Refusing an existing file keeps this method from replacing content written by someone
		// else.
		if (file.exists()) {
			throw new FileAlreadyExistsException(file.getAbsolutePath());
		}

		/* Use FileWriter to write a file using the given content */
		FileWriter fstream = new FileWriter(file);
		BufferedWriter bufferedWriter = new BufferedWriter(fstream);
		bufferedWriter.write(text);
		bufferedWriter.close();
	}

	/**
	 * Writes the given string to a temporary file in the temp directory
	 * 
	 * @param filename
	 *            name of the file to be written
	 * @param text
	 *            the string to be written
	 * @return Temp File created
	 * @throws Exception
	 */
	private File writeTempFile(String filename, String text) throws Exception {
		checkValidResourceNew(filename);
		filename += ".in";
		String tempFilename = LMI_TEMP_DIR + filename;
		File tempFile = new File(tempFilename);
		// An existing file of the same name is removed first, because writeFile refuses to
		// overwrite.
		if (tempFile.exists())
			tempFile.delete();
		writeFile(tempFile, text);
		return tempFile;
	}

	/**
	 * Method for sending an appropriate json message
	 * 
	 * @param respName
	 * @param respMessage
	 * @param status
	 * @param response
	 * @throws IOException
	 */
	public static void jsonMessage(String respName, String respMessage,
			int status, MesaResponse response) throws IOException {
		// Status is set before the body is written, because writing can commit the response.
		response.setStatus(status);
		HashMap<String, String> map = new HashMap<>();
		map.put(respName, respMessage);
		// serializeNulls keeps a null message as a JSON null. With HTML escaping off, characters
		// such as '<' and '&' are written literally.
		Gson json = new GsonBuilder().serializeNulls().disableHtmlEscaping()
				.create();

		String jsonstr = json.toJson(map);
		response.getWriter().write(jsonstr);
	}

	/**
	 * Common utility methods for checking the validity of the some of the
	 * variables passed through the HttpRequest
	 * 
	 * @param resource
	 * @return
	 * @throws InvalidParameterException
	 */
	public static boolean checkValidResourceNew(String resource)
			throws InvalidParameterException {
		// Names containing ".." or "~" anywhere are rejected, an empty name is rejected with no
		// message, and any other name returns true.
		if (resource.indexOf("..") == -1 && resource.indexOf("~") == -1) {
			// The class holds the range ";-<", which covers ';' and '<'. Only the first character
			// is tested; the same characters later in the name pass.
			if (resource.matches("^[`!@#$%^&;-<>|].*")) {
				throw new InvalidParameterException(
						"webseal_param_resource_invalid : " + resource);
			} else {
				if (resource.length() > 0)
					return true;
				throw new InvalidParameterException();
			}
		}
		throw new InvalidParameterException(
				"webseal_param_resource_invalid : " + resource);
	}

	/**
	 * Exports or downloads the given file from the browser, after setting the
	 * appropriate headers for the given page
	 * 
	 * @param response
	 * @param directory
	 * @param filename
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws IllegalStateException
	 */
	public static void exportFile(MesaResponse response,
			String directory, String filename) throws FileNotFoundException,
			IOException, IllegalStateException {
		File file = new File(directory + filename);
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			ServletOutputStream stream = response.getOutputStream();
			// Headers are set before the first write, while the response is still uncommitted.
			response.setContentType("application/octet-stream; charset=UTF-8");
			response.setHeader("Content-Disposition", "attachment;filename=\""
					+ filename + "\"");
			int bytesRead = 0;
			byte[] buf = new byte[4096];
			while ((bytesRead = fileInputStream.read(buf)) != -1) {
				stream.write(buf, 0, bytesRead);
			}
			// Outputs the remainder if any and closes the stream.
			stream.flush();
			stream.close();
			fileInputStream.close();
		} catch (Exception e) {
			throw e;
		}
	}
	
	protected void logevent(String logMsgKey, String component, String logFile){
		// A key the servlet maps to no event id (Support has none for get, update or download
		// failures) logs nothing.
		if (logMsgKey == null || logMsgKey.isEmpty())
			return;
		HashMap<String, String> tagValues = new HashMap<String, String>();
		tagValues.put("interface", "LMI");
		tagValues.put("user", MesaServlet.getLoggedInUsername());
		// The file tag is null when no file is involved, as for a failed create or download.
		tagValues.put("file", logFile);
		_mesaLog.logSystemEvent(new EventId(logMsgKey), component, tagValues);
	}
}

package com.ibm.mesa.feature.available_updates;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ibm.mesa.MesaLog;
import com.ibm.mesa.Page;
import com.ibm.mesa.core.catalogs.EventId;
import com.ibm.mesa.feature.license.IsLicensed;
import com.ibm.mesa.feature.license.IsLicensedModel;
import com.ibm.mesa.feature.lum.state.LumStateServlet;
import com.ibm.mesa.feature.update_scheduled_install.UpdateScheduledInstallPolicy;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.jaxb.update_scheduled_install.ScheduledInstallType;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.util.HashManager;
import com.ibm.mesa.utils.yaml.YamlLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;

/**
 * AvailableUpdates is the servlet that handles available updates functionality.
 *
 */
public class AvailableUpdates extends MesaServlet {

    /** Generated Serial */
    private static final long serialVersionUID = 1L;
    private static final String ALLOW_DIRECT_INSTALL = "sys.direct.update.allowed";
    protected static final String MESA_CATALOG_ID = "GLG_events";
    private MesaLog _mesaLog = new MesaLog(AvailableUpdates.class.getName());

    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";
    protected static final Tuple2<String,String> PATH_UUID_ALL = literals.Tuple("uuid", UUID_RE_ALL);

    /** Update Package Directories */
    private static final String XPU_UPDATE_FOLDER = "/var/spool/updates/";
    private static final String UPDATE_FILE_SUFFIX = "pkg";
    private static final String SCHEDULE_INPUT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SCHEDULE_OUTPUT_DATE_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String LICENSE_DATE_INPUT_STRING = "yyyy-MM-dd";
    private static final String UPDATE_DATE_INPUT_STRING = "MM/dd/yyyy";

    /**
     * Constructor - AvailableUpdates
     */
    public AvailableUpdates() {
        // Set Paths
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // Set Declared Options
        setOptions("html", PATH_BASE, "GET,POST");
        setOptions("json", PATH_BASE, "GET,PUT,POST");
        // GET /kickoff_install is handled by doGet; DELETE by doDelete, which expects a numeric
        // last segment.
        setOptions("html", PATH_UUID, "GET,DELETE");
    }

    /** Update Components */
    private static String[] UPDATE_COMPONENTS = {"firmware", "ipm"};

    /** Update Request*/
    private class UpdateRequest {
        List<UpdateElements> updates;
    }

    private class UpdateElements {
        String name;
    }

    /** Update Request Fields*/
    static final Map<Class, String[]> UPDATE_REQUEST_FIELDS = literals.Map(
        literals.Tuple(UpdateRequest.class, literals.Array("updates")),
        literals.Tuple(UpdateElements.class, literals.Array("name"))
    );

    /**
     * Handles GET requests for the HTML pages.
     *
     * @param request  - MesaRequest
     * @param response - MesaResponse
     *
     * @throws Exception
     */
    @Override
    protected void doGet(MesaRequest request, MesaResponse response)
            throws Exception {

        Page page = null;
        String pathInfo = request.getPathInfo();

        // Determine routing based on path
        if (pathInfo == null) {
            // Base path (HTML)
            page = new Page(this, request);
        } else {
            // Only /kickoff_install is routed. Any other subpath throws FileNotFoundException
            // before page is used.
            switch(pathInfo) {

                // /kickoff_install (HTML)
                case "/kickoff_install":
                    page = new Page(this, request, "/available_updates/kickoff.html", "/minimal.html");
                    break;

                // Else, Catch All...
                default:
                    throw new FileNotFoundException();
            }
        }

        // Process Page
        response.setStatus(HttpServletResponse.SC_OK);
        page.process(response.getWriter());
    }

    /**
     * Handles GET requests for the base path (JSON).
     *
     * @param request  - MesaRequest
     * @param response - MesaResponse
     *
     * @throws Exception
     */
    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response)
        throws Exception {

        ArrayList<UpdateModel> updates = allUpdates(request);
        // Local package entries are numbered from updates.size(), so ids run without a gap across
        // both lists. For example, two update records get ids 0 and 1, and the first .pkg file
        // gets id 2.
        checkLocalUpdateDir(updates, updates.size(), true);

        response.getWriter().write(Json.toJson(updates, UPDATE_MODEL_FIELDS));
    }

    /**
     * Handles PUT requests for the base path (JSON): installs each available update named in the
     * request; LumStateServlet reports the install job.
     *
     * @param request  - MesaRequest
     * @param response - MesaResponse
     *
     * @throws Exception
     */
    @Override
    protected void doRestUpdate(MesaRequest request, MesaResponse response)
        throws Exception {

        UpdateRequest updateRequest = Json.fromJson(request.getBodyAsString(), UpdateRequest.class, UPDATE_REQUEST_FIELDS);
        for (UpdateModel update : allUpdates(request)) {
            for (UpdateElements element : updateRequest.updates) {
                if (update.name.equals(element.name)) {
                    LumStateServlet.install(update);
                }
            }
        }
        response.setStatus(HttpServletResponse.SC_OK);
    }

    /**
     * Handles POST requests for the base path (JSON).
     *
     * @param request
     * @param response
     * @throws IOException
     */
    @Override
    protected void doRestCreate(MesaRequest request, MesaResponse response)
            throws IOException {

        // The HTTP status is always 200. Success or failure is reported in the "status" field of
        // the JSON body.
        response.setStatus(HttpServletResponse.SC_OK);

        try {
            if ( importRequest(request, response) ) {
                response.getWriter().write("{\"status\": 201}");
            } else {
                response.getWriter().write("{\"status\": 500, \"msg\": \"" +
                        I18n.t("update_strings.failed_to_upload_requested_update") + "\"}");
                getLogger().logError("doRestCreate:Failed");
            }
        }catch(Exception e) {
            getLogger().logError("doRestCreate: Caught exception while uploading file");
            getLogger().logException(e);
        }
    }

    /**
     * doDelete - Handles deletion of a local update package by id:
     * [base path]/[update_id]
     *
     * @param request
     * @param response
     * @throws Exception
     */
    @Override
    protected void doDelete(MesaRequest request, MesaResponse response)
            throws Exception {

        // Extract update id from request
        Integer updateId = null;
        try {
            String reqURL = request.getRequestURL().toString();
            // Strip trailing "/" if it exists
            if(reqURL.endsWith("/")) {
                reqURL = reqURL.substring(0, reqURL.length() - 1);
            }
        	// Only the last path segment is used and must parse as an int. A non-numeric segment
        	// such as "abc" falls into the catch and yields 400.
        	updateId = Integer.parseInt(reqURL.substring(reqURL.lastIndexOf("/") + 1, reqURL.length()));
        } catch(Exception e) {
            // If unable to extract update id, return 400 bad request
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        // Check that update file exists, if not return 404 and return
        ArrayList<UpdateModel> updates = allUpdates(request);
        // This rebuilds the same listing as doRestGet so a client's id resolves to the same entry.
        // Checksums are skipped because only file names are needed here.
        checkLocalUpdateDir(updates, updates.size(), false);

        String fileNameToDelete = null;
        for (UpdateModel update: updates) {
        	// Entries built from update-available records have a null file_name, so only local
        	// package files can match and be deleted.
        	if (updateId.equals(update.id) && update.file_name != null) {
        		fileNameToDelete = update.file_name;
        		break;
        	}
        }

        if (fileNameToDelete != null) {
            // Delete Update
            File f = new File(XPU_UPDATE_FOLDER + fileNameToDelete);
            getLogger().logDebug("Deleting update package file " + fileNameToDelete);
            f.delete();
            logevent("CWSVA0236I", MESA_CATALOG_ID, fileNameToDelete);
            response.setStatus(HttpServletResponse.SC_OK);
            response.getWriter().write("{\"status\": 200}");
        } else {
            // File not found
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }

    }

    /**
     * logevent(String eventId, String catalogId, String packageName)
     *
     * @param event_id
     * @param catalog_id
     * @param packageName
     */
    protected void logevent(String event_id, String catalog_id, String packageName) {
        // Set event catalog data and log event
        HashMap<String, String> catalogFillers = new HashMap<String, String>();
        catalogFillers.put("interface", "LMI");
        catalogFillers.put("user", MesaServlet.getLoggedInUsername());
        catalogFillers.put("file", packageName);
        _mesaLog.logSystemEvent(new EventId(event_id), catalog_id, catalogFillers);
    }

    @Override
    protected void doPost(MesaRequest request, MesaResponse response)
            throws Exception {

        response.setStatus(HttpServletResponse.SC_OK);

        if ( importRequest(request, response) ) {
            // The JSON is wrapped in a textarea so the upload page can read it out as text, as
            // described on htmlMessage.
            response.getWriter().write("<textarea>{\"status\": 201}</textarea>");
        } else {
            response.getWriter().write("<textarea>{\"status\": 500, \"msg\": \"" +
                    I18n.t("update_strings.failed_to_install_requested_update") + "\"}</textarea>");
        }

    }

    private static boolean validFileName(String fileName) {

        // A null or empty name is rejected before any pattern checks.
        if ( fileName == null || fileName.length() == 0 ) {
            return false;
        }

        //Look for .. or ~ which could be used to "navigate" higher in the filesystem
        if ( ( fileName.indexOf("..") != -1 ) || ( fileName.indexOf("~") != -1 ) ) {
            return false;
        }

        // Look for invalid characters, we allow only letters, numbers, dash, dot, underscore and space
        String regex="[a-zA-Z0-9-._ ]*";
        // The regex also matches the empty string, but the earlier length check has already
        // excluded that case.
        if ( !fileName.matches(regex) ) {
            return false;
        }

        //Confirm we end with pkg
        if ( !fileName.endsWith("pkg") ) {
            return false;
        }

        return true;
    }

    /**
     * Only the first file item whose field is "uploadedfile[]" or "uploadedfile" plus optional
     * digits is imported; its result is returned immediately. Returns false when no such item has
     * a usable name.
     */
    private boolean importRequest(MesaRequest request, MesaResponse response)
            throws Exception {

        if (request.isMultipartFormData()) {

            List<?> items = request.getFileItems(this);

            if ( items != null ) {
                for(Object item: items ) {
                    //Browser selected file will be a formfield in the passed information
                    if ( ( !((FileItem) item).isFormField() ) &&
                         ( ((FileItem) item).getFieldName().equals("uploadedfile[]") ||
                           ((FileItem) item).getFieldName().matches("^uploadedfile\\d*$") ) ) {

                        String fileName = ((FileItem) item).getName();

                        if ( fileName != null ) {

                            // Splits user_uploaded_filename_whole_path based on / or \ since web browser might be sending
                            // either. XPU file should be at the end of the array for both cases.
                            String[] pieces = fileName.split("[/\\\\]");
                            fileName = pieces[ pieces.length-1 ];

                            // An item whose last path segment is empty is skipped, and the loop
                            // moves on to the next item.
                            if ( fileName != null && fileName.length() > 0 ) {
                                return importFile((FileItem) item, fileName, response);
                            }
                         }
                     }
                 }
            }
        } else {
            getLogger().logError("No multi-part data found in request");
            // This sets status 400 and writes the padded HTML error body to the response.
            htmlMessage( "error", I18n.t("update_strings.error_obtaining_license_info"),
                          HttpServletResponse.SC_BAD_REQUEST, response );
            return false;
        }
        return false;
    }

    /**
     * Error messages pushed to the new upload pages must be done
     * at this level, otherwise internet explorer will see
     * a single textarea containing the message and the logic
     * will deviate from success.
     */
    private boolean importFile(FileItem item, String fileName, MesaResponse response) throws Exception {

        // The name is validated after path stripping, so a valid name is always written directly
        // inside XPU_UPDATE_FOLDER.
        if ( validFileName(fileName) ) {
            File uploadedFile = new File(XPU_UPDATE_FOLDER + fileName);

            try{
                item.write(uploadedFile);
            } catch(IOException e){
                getLogger().logError("Unable to write data to file");
                getLogger().logException(e);
                return false;
            }

            // If we reach here, we were successful
            logevent("CWSVA0238I", MESA_CATALOG_ID, fileName);
            return true;
        } else {
            getLogger().logError("Invalid upgrade package file name: " + fileName);
            return false;
        }
    }

    /**
     * IE filters out 500 errors and any other error codes that can be problematic. 
     * Therefore, if an error message is being sent back content must be returned
     * as text.
     *
     * However, IE also does funky things with responses when length drops below 513
     * bytes.
     *
     * Therefore, the response is returned as text in a textarea and, for non-200
     * statuses, 512 bytes of padding are added as a comment to properly
     * account for the IE quirk while still safely transporting the error code and
     * error message.  To further add to the robustness, error codes should be embedded
     * but the consumer should just read the text out of the first textarea.
     */
    private static void htmlMessage(String key, String msg, int status, MesaResponse response) throws IOException {

        response.setStatus(status);

        String theOutput;

        HashMap<String, String> statusMap = new HashMap<String,String>();
        statusMap.put(key, msg);

        // HTML escaping is disabled so that quotes and angle brackets in msg reach the textarea
        // unchanged.
        Gson json = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        String status_json = json.toJson(statusMap);
        theOutput = "<html>\n<body>\n<textarea>" + status_json + "</textarea>\n";

        /**
         * IE prevents display of non 2xx messages which contain less than
         *   512 bytes in the content.  We therefore append 512 bytes of padding as
         *   a comment in order to ensure we get our full JSON data stream returned.
         *
         * The padding is wrapped in a comment so the response data can still
         *  be safely scraped from the textarea.
         */
        if ( ( status != HttpServletResponse.SC_OK ) && ( theOutput.length() < 513 ) ) {

            theOutput += "\n<!--\n";
            theOutput += "> 512 bytes of padding have been added to this response message in order\n";
            theOutput += "to suppress Internet Explorer's \"Friendly\" error messages, so that the actual\n";
            theOutput += "response error message will be displayed in Internet Explorer.\n\n";
            theOutput += "For more information on this feature, refer to the Knowledge Base article titled:\n";
            theOutput += " 'HOW TO: Turn Off the Internet Explorer 5.x and 6.x \"Show Friendly HTTP Error Messages\" Feature on the Server Side'\n";
            theOutput += " http://support.microsoft.com/kb/294807\n\n";
            theOutput += "'Several frequently-seen status codes have \"friendly\" error messages that Internet Explorer 5.x\n";
            theOutput += "displays and that effectively mask the actual text message that the server sends.\n";
            theOutput += "However, these \"friendly\" error messages are only displayed if the response that is\n";
            theOutput += "sent to the client is less than or equal to a specified threshold.\n";
            theOutput += "For example, to see the exact text of an HTTP 500 response, the content length must be greater than 512 bytes.'\n";
            theOutput += "-->\n";
        }

        // The closing tags come after the padding, so the padding comment stays inside the body.
        theOutput += "\n</body>\n</html>";
        response.getWriter().write(theOutput);
    }

    /**
     * Passed to Json.toJson in doRestGet. Only id, file_name and checksum of each UpdateModel are
     * listed.
     */
    public static final Map<Class, String[]> UPDATE_MODEL_FIELDS = literals.Map(
        literals.Tuple(UpdateModel.class, literals.Array("id", "file_name", "checksum"))
    );

    public class AvailableUpdateModel {
        public String version;
        public String created_date;
    }

    /**
     * Builds one entry per component, in UPDATE_COMPONENTS order, but only for components whose
     * record has a non-empty version and created_date. Ids count only the entries that were added.
     */
    public ArrayList<UpdateModel> allUpdates(MesaRequest request) throws Exception {

        ArrayList<UpdateModel> updateList = new ArrayList<>();

        int id = 0;
    	UpdateScheduledInstallPolicy policy = loadPolicy(UpdateScheduledInstallPolicy.class, UpdateScheduledInstallPolicy.DOC_TYPE, request);
    	// The "firmware" license state is applied to every component, not just firmware.
    	IsLicensedModel lModel = IsLicensed.getLicenseStates().get("firmware");

        YamlLoader<AvailableUpdateModel> loader = new YamlLoader<>();

        for (String type : UPDATE_COMPONENTS) {

            AvailableUpdateModel updateAvailableRecord = new AvailableUpdateModel();
            // This fills the record in place from the component's update-available.yaml.
            loader.load(updateAvailableRecord, type, "update-available.yaml", true);

            if (updateAvailableRecord != null && updateAvailableRecord.created_date != null && !updateAvailableRecord.created_date.isEmpty() && updateAvailableRecord.version != null && !updateAvailableRecord.version.isEmpty()) {

               String schedate = null;
               String scedto = null;

               if (!policy.getRoot().getScheduledInstalls().isEmpty()) {
                   for(ScheduledInstallType si: policy.getRoot().getScheduledInstalls()) {
                       // If several scheduled installs match this type, the last one wins.
                       if (si.getType().name().equalsIgnoreCase(type)) {
                           SimpleDateFormat ft = new SimpleDateFormat(SCHEDULE_INPUT_DATE_FORMAT);
                           // si.getTime() must match yyyy-MM-dd'T'HH:mm:ss. A ParseException here
                           // aborts the whole listing, and so the GET or DELETE request that
                           // called it.
                           Date schDate=ft.parse(si.getTime());
                           schedate = new SimpleDateFormat(SCHEDULE_OUTPUT_DATE_FORMAT).format(schDate);
                           scedto = new SimpleDateFormat(SCHEDULE_OUTPUT_DATE_FORMAT).format(schDate);
                       }
                   }
                }

                // Convert update release date to input format desired by license check
                String ldate = null;
            	SimpleDateFormat udf = new SimpleDateFormat(UPDATE_DATE_INPUT_STRING);
            	Boolean expired;
            	Date uDate;
                // created_date must be in MM/dd/yyyy form. For example, "03/15/2020" becomes ldate
                // "2020-03-15".
                uDate = udf.parse(updateAvailableRecord.created_date);

                ldate = new SimpleDateFormat(LICENSE_DATE_INPUT_STRING).format(uDate);

            	expired = false;

            	if (lModel != null && lModel.license_maint_date != null && !lModel.license_maint_date.isEmpty()) {
                    // Check License Date
            	   SimpleDateFormat sdf = new SimpleDateFormat(LICENSE_DATE_INPUT_STRING);
                   // An update counts as expired only when its release date is strictly after the
                   // maintenance date. A release on the same day is not expired.
                   expired = uDate.after(sdf.parse(lModel.license_maint_date));
            	}

                UpdateModel update = new UpdateModel();
                update.id = id++;
                update.name = type;
                update.type = type;
                update.state = LumStateServlet.getStateForModule(type + updateAvailableRecord.version);
                update.schedule_date = schedate;
                update.iso_scheduled_date = scedto;
                update.release_date = ldate;
                update.version = updateAvailableRecord.version;
                update.expired_install = expired;
                // A null file_name marks this entry as not deletable in doDelete.
                update.file_name = null;
                update.checksum = null;
                updateList.add(update);
            }
        }

        return updateList;
    }

    /**
     * Iterate over files in package directory and add
     * an entry for each package file found, with ids
     * starting at the given index.
     *
     * @throws Exception
     */
    public void checkLocalUpdateDir(ArrayList<UpdateModel> updateList,int index, boolean includeChecksum)
        throws Exception {

        int idx = index;
        getLogger().logDebug("Check local update directory");

        // Find Files in Update Directory
        final File updateDir = new File(XPU_UPDATE_FOLDER);
        // Entries are numbered in the order listFiles returns them.
        for (final File fileEntry : updateDir.listFiles()) {

            // Extract file name
            String fileName =  fileEntry.getName();

            // Only names ending in ".pkg" are listed. Other files in the directory get no id.
            if (fileName.endsWith("." + UPDATE_FILE_SUFFIX)) {

                getLogger().logDebug("Found fileName " + fileName);

                UpdateModel ui = new UpdateModel();
                ui.id = idx++;

                ui.file_name = fileName;
                if(includeChecksum) {
                    ui.checksum = HashManager.getFileChecksum(XPU_UPDATE_FOLDER + fileName);
                }

                // Add update to available updates
                updateList.add(ui);
            }
        }
    }
}

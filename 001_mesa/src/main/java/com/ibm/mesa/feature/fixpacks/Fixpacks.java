/*
 * Serves the fixpack page and its REST endpoints. An HTML GET renders the page, a REST GET returns
 * the installed fixpack history as JSON, and a REST GET on /fipsmode returns whether FIPS mode is
 * on. Uploads arrive either as a REST create with a "file" part or as an HTML form post with an
 * "uploadedfile" part. Both paths pass through validateFileName, then createFixpack saves the part
 * under /tmp/fixpacktmpdir and runs the fixpack control command on it. History comes from the
 * fixpack_get_history control command, one record per output line, parsed into FixpackDetails
 * objects that Json.toJson serialises using JSON_FIELDS.
 */
package com.ibm.mesa.feature.fixpacks;

import com.google.gson.GsonBuilder;
import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.MesaSystem;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.MesaHelper;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.json.Json;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;

/**
 * Multipart parts are staged in LMI_TEMP_DIR, and a single file part is capped at 1310720 bytes
 * (1.25 MiB). The threshold and the total request size come from MesaRequest.
 */
@MultipartConfig(
    location = Fixpacks.LMI_TEMP_DIR,
    fileSizeThreshold = MesaRequest.FILE_SIZE_THRESHOLD,
    maxFileSize = 1310720L,
    maxRequestSize = MesaRequest.MAX_REQUEST_SIZE
)
public class Fixpacks extends MesaServlet
{
	private static final long serialVersionUID = 1L;
	public static final String LMI_TEMP_DIR = "/tmp/";
	private MesaLog logger = new MesaLog(Fixpacks.class.getName());

	/**
	 * Maps FixpackDetails to the field names passed to Json.toJson in doRestGet.
	 */
	static final Map<Class, String[]> JSON_FIELDS = literals.Map(
		literals.Tuple(FixpackDetails.class, 
            literals.Array("id", "name", "action", "rollback", "desc", "date"))
	);

	/**
	 * Anchored at both ends, so only exactly "/fipsmode" matches; "/fipsmodes" or "/fipsmode/x" do
	 * not, and {1} changes nothing.
	 */
	protected static final String UUID_FP_FM = "^(/fipsmode){1}$";
	protected static final Tuple2<String, String> PATH_UUID_FM = literals.Tuple("uuid", UUID_FP_FM);

	/**
	 * Accepts the .json form of the same path, which doRestGet strips before comparing.
	 */
	protected static final String UUID_FP_FMJSON = "^(/fipsmode.json){1}$";
	protected static final Tuple2<String, String> PATH_UUID_FMJSON = literals.Tuple("uuid", UUID_FP_FMJSON);

	public Fixpacks()
	{
		// Both fipsmode patterns are registered under the field name "uuid", which toUuid checks
		// for before doRestGet will answer.
		setPaths(literals.Array(Fixpacks.PATH_BASE, PATH_UUID_FM, PATH_UUID_FMJSON));
		String[] opts = getOptions();
		String[] ropts = getRestOptions();

		StringBuilder sb = new StringBuilder();
		// Joins the methods with commas, e.g. {"GET","POST"} becomes "GET,POST". The first element
		// goes in bare because the builder is still empty.
		for (String s : opts)
		{
			if(sb.length() < 1)
				sb.append(s);
			else
			{
				sb.append(",");
				sb.append(s);
			}
		}

		String soptions = sb.toString();

		sb = new StringBuilder();
		for (String s : ropts)
		{
			if(sb.length() < 1)
				sb.append(s);
			else
			{
				sb.append(",");
				sb.append(s);
			}
		}
		
		String roptions = sb.toString();

		if (soptions != null)
		{
			// The html list goes to the page paths and the json list to the REST paths. They
			// differ only if a subclass overrides getOptions or getRestOptions.
			setOptions("html", PATH_BASE, soptions);
			setOptions("html", PATH_UUID, soptions);
		}

		if (roptions != null)
		{
			setOptions("json", PATH_BASE, roptions);
			setOptions("json", PATH_UUID, roptions);
		}
	}

	/**
	 * Called from the constructor, so an override runs before any subclass field initialisers and
	 * must not rely on them.
	 */
	protected String[] getRestOptions()
	{
		return literals.Array("GET", "POST");
	}

	protected String[] getOptions()
	{
		return literals.Array("GET", "POST");
	}

	@Override
	protected void doGet(MesaRequest request, MesaResponse response)
			throws Exception
	{
		PrintWriter writer = null;
        String path = request.getPathInfo();

        // Only the bare servlet path renders the page; any extra path info gets 405 with no body.
        if(path == null)
        {
            Page page = new Page(this, request);
            response.setStatus(HttpServletResponse.SC_OK);
            writer = response.getWriter();
            page.process(writer);
        }
        else
        {
          getLogger().logDebug("Unsupported path = " + path);
          response.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
        }
	}

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response)
            throws Exception
    {
        try
        {
            // Any failure lands in the catch and becomes a 500 with the exception message as
            // {"message": ...}. This includes a nonzero return from the history command and a
            // history line with too few fields.
            List<FixpackDetails> fp_dets = listFixpackDetails();
            String json = Json.toJson(fp_dets, Fixpacks.JSON_FIELDS);
            response.getWriter().write(json);
        }
        catch(Exception ex)
        {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("message", ex.getLocalizedMessage());
            // serializeNulls keeps the key as "message": null when the exception carries no
            // message.
            String json = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(map);
            response.getWriter().write(json);
        }
    }


    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response, String field, String[] value)
            throws Exception
    {
        String fipsMode = "false";
        // toUuid gives null unless the matched field is "uuid", and that case answers 400.
        String path = toUuid(field, value);

        if(path != null)
        {
            // Stripping ".json" makes "/fipsmode.json" and "/fipsmode" answer alike; the body is
            // the bare text true or false.
            if(path.endsWith(".json"))
            {
               path = path.substring(0, path.length() - 5);
            }

            if(path.equals("/fipsmode"))
            {
                if(MesaProperties.FipsModeEnabled())
                    fipsMode="true";

                response.getWriter().write(fipsMode);
            }
            else
            {
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            }
        }
        else
        {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        }        
    }

    @Override
    protected void doRestCreate(MesaRequest request, MesaResponse response)
            throws Exception
    {
        logger.logDebug("doRestCreate(req, resp)");
        try
        {
            List<FileItem> items = request.getFileItems(this);

            if(items != null)
            {
                for(FileItem item : items)
                {
                    // Only the first part named "file" is handled; the method returns right after
                    // it, ignoring later parts.
                    if(item.getFieldName().equals("file"))
                    {
                        // On false, validateFileName has already written a 400 body, so the method
                        // must return without writing more.
                        if(!validateFileName(item, response))
                            return;

                        // On success no body is written here.
                        createFixpack(item);
                        return;
                    }
                }
            }

            // Reached only when no part is named "file"; the catch below turns this into the same
            // 500 as a failed install.
            throw new InvalidParameterException("webseal_import_no_file");
        }
        catch(Exception ex)
        {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            HashMap<String,String> map = new HashMap<String, String>();
            // The body always carries the generic install-failure text, not the exception's own
            // message as doRestGet does.
            map.put("message", I18n.t("fixpack_strings.failed_to_install_fixpack"));
            String json = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(map);
            response.getWriter().write(json);
        }
    }

    @Override
    protected void doPost(MesaRequest request, MesaResponse response)
            throws Exception
    {
        logger.logDebug("doPost(req, resp)");

        int respStatus = HttpServletResponse.SC_OK;
        String respMsg = "";

        try
        {
            List<FileItem> items = request.getFileItems(this);

            if(items != null)
            {
                for(FileItem item : items)
                {       
                    // The form upload uses the field name "uploadedfile", not "file" as
                    // doRestCreate does.
                    if(item.getFieldName().equals("uploadedfile"))
                    {
                        if(!validateFileName(item, response))
                            return;

                        createFixpack(item);

                        String msg = I18n.t("fixpack_strings.successfully_installed_fixpack");

                        // The JSON is wrapped in a textarea element and sent as text/html. It
                        // reports status 201, while the HTTP status sent is respStatus, still 200.
                        respMsg = "<textarea>" +
                           "{\"result\":\"success\", " +
                           "\"msg\": \"" + msg + "\", " +
                           "\"status\": " + HttpServletResponse.SC_CREATED +
                           "}" +
                           "</textarea>";

                        response.setContentType("text/html");
                        response.setStatus(respStatus);
                        response.getWriter().write(respMsg);

                        return;
                    }                    
                }
            }

            throw new InvalidParameterException("webseal_import_no_file");
        }
        catch(Exception ex)
        {
            // 422 Unprocessable Entity
            respStatus = 422;

            String msg = I18n.t("fixpack_strings.failed_to_install_fixpack");

            respMsg = "<textarea>" +
               "{\"result\":\"error\", " +
               "\"msg\": \"" + msg + "\", " +
               "\"status\": " + 422 +
               "}" +
               "</textarea>";

            response.setContentType("text/html");
            response.setStatus(respStatus);
            response.getWriter().write(respMsg);
        }
    }

    /**
     * The HTTP status comes from code, but the embedded "status" is always 400; both callers pass
     * 400.
     */
    private void formulateResponse(int code, String msgKey, MesaResponse response) throws IOException
    {
		    String errMsg = "<textarea>" +
		       "{\"result\":\"error\", " +
		       "\"msg\": \"" + I18n.t(msgKey) + "\", " +
		       "\"status\": " + HttpServletResponse.SC_BAD_REQUEST +
		       "}" +
		       "</textarea>";

        response.setContentType("text/html");
        response.setStatus(code);
        response.getWriter().write(errMsg);
    }

    /**
     * The extension is checked first, so "a.zip" or a null name yields snapshots.invalid_ext and
     * never reaches validateField. Returns false only after writing the 400 response itself.
     */
    private boolean validateFileName(FileItem item, MesaResponse response) throws IOException
    {
        boolean isValid = true;
        String name = item.getName();

        if(name == null || name.endsWith(".fixpack") == false)
        {
            isValid = false;
            formulateResponse(HttpServletResponse.SC_BAD_REQUEST, "snapshots.invalid_ext", response);
        }
        else
        {
            isValid = MesaHelper.validateField("file", name);

            if(!isValid)
            {
                formulateResponse(HttpServletResponse.SC_BAD_REQUEST, "contains_invalid_characters", response);
            }
        }

        return isValid;
    }

    private void createFixpack(FileItem item)
        throws IOException, Exception
    {
		    String resourceName = item.getName();
        logger.logDebug("createFixpack(part) resourceName: " + resourceName);

        File fixpackTmpDir = new File(new File(Fixpacks.LMI_TEMP_DIR), "fixpacktmpdir");
        // getName on a File keeps only the final path segment by the platform separator, e.g.
        // "dir/fp1.fixpack" becomes "fp1.fixpack".
        String fixpackName = new File(resourceName).getName();

        // The directory is created on the first upload and reused by later ones.
        if(!fixpackTmpDir.exists())
        {
            fixpackTmpDir.mkdir();
        }

        File fixpackToProcess = new File(fixpackTmpDir, fixpackName);

        // A file of the same name left from an earlier upload is removed before this upload's
        // bytes are written.
        if(fixpackToProcess.exists())
        {
            fixpackToProcess.delete();
        }
        
        item.write(fixpackToProcess);
        installFixpack(fixpackToProcess.getPath());
    }

    /**
     * Concatenates all values, e.g. {"/fipsmode"} gives "/fipsmode"; a null field or any name
     * other than "uuid" gives null.
     */
    private String toUuid(String field, String[] value)
    {
        String uuid = null;

        if(field != null && field.equals("uuid"))
        {
            StringBuffer sb = new StringBuffer();

            for(String v : value)
            {
                sb.append(v);
            }

            uuid = sb.toString();
        }

        return uuid;        
    }

    private ArrayList<FixpackDetails> listFixpackDetails() throws IOException, ServletException
    {
        ArrayList<FixpackDetails> mapList = new ArrayList<FixpackDetails>();

        int i = 0;
        // id_cnt counts only non-blank lines, so output lines "a", " ", "b" get ids 1 and 2.
        int id_cnt = 0;

        String[] fixpacks = listFixpacks();
        for(i = 0; i < fixpacks.length; i++)
        {
            String fpack = fixpacks[i];
            if(fpack.trim().isEmpty())
            {
                continue;
            }
            else
            { 
                id_cnt++;

                // '|'-separated: [0] date, [2] fixpack, [3] rollback, [4] action, [5] description
                String[] fp_data = fpack.split("[\\|]", -1);

                // The limit of -1 keeps trailing empty fields, so a line ending in "|" still has
                // an index 5 holding an empty description. Fewer than six fields throws
                // ArrayIndexOutOfBoundsException.
                int rollback_index = 3;
                int action_index = 4;            

                // Example: "d|x|fp1|r1|Uninstalled|desc" yields rollback "" instead of "r1"; any
                // other action keeps column 3.
                if(fp_data[action_index].equals("Uninstalled"))
                {
                    fp_data[rollback_index] = "";
                }

                FixpackDetails fp_det = new FixpackDetails();

                fp_det.id = id_cnt;
                fp_det.name = fp_data[2];
                fp_det.action = fp_data[action_index];
                fp_det.rollback = fp_data[rollback_index];
                fp_det.desc = fp_data[5];
                fp_det.date = fp_data[0];

                mapList.add(fp_det);
            }
        }

        return mapList;
    }

	/**
	 * Splits on System.lineSeparator(), so empty output becomes [""], which listFixpackDetails
	 * skips as blank. A nonzero return code raises ServletException carrying the command output.
	 */
	private String[] listFixpacks() throws IOException, ServletException
	{
		MesaSystem.MesaSystemReturn res = MesaSystem.mesaControl("fixpack_get_history");

		if (res.rc != 0)
		{
			throw new ServletException(res.output);
		}

		return res.output.split(System.lineSeparator());
	}

	/**
	 * Runs the fixpack control command on the saved file; a nonzero return code raises
	 * ServletException with the output, which both upload handlers catch.
	 */
	private void installFixpack(String fixpackPath) throws IOException, ServletException
	{
		MesaSystem.MesaSystemReturn res = MesaSystem.mesaControl("fixpack", fixpackPath);

		if(res.rc != 0)
		{
			throw new ServletException(res.output);
		}

		logger.logDebug("installFixpack fixpack successfully installed");
	}

    /**
     * A non-static inner class, so each instance holds its enclosing Fixpacks. listFixpackDetails
     * sets the fields directly, and the getters expose them.
     */
    class FixpackDetails
    {
        protected int id;
        protected String name;
        protected String action;
        protected String rollback;
        protected String desc;
        protected String date;

        public String getName()
        {
            return name;
        }

        public String getAction()
        {
            return action;
        }

        public String getRollback()
        {
            return rollback;
        }

        public String getDesc()
        {
            return desc;
        }

        public String getDate()
        {
            return date;
        }

        public int getId()
        {
            return id;
        }
    }
}

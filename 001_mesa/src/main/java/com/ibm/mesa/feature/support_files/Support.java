/*
 * Configures a servlet for support files and leaves request handling to CommonServlet. It
 * registers three URL patterns next to the inherited base path: a 32-character id, a download
 * prefix and an exact multi-delete path. It also supplies its own message keys and log codes, and
 * falls back to the inherited default tables for any key it does not define. Every
 * request-handling override only forwards to the superclass, so routing and the work behind each
 * path come from CommonServlet together with the paths and strings set here. Multipart uploads are
 * spooled under /tmp/ with a per-file limit of 1024*1280 = 1,310,720 bytes.
 */
package com.ibm.mesa.feature.support_files;

import com.ibm.mesa.feature.servlet.CommonServlet;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.types.Tuple2;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.annotation.MultipartConfig;

@MultipartConfig(
    location="/tmp/",
    fileSizeThreshold=MesaRequest.FILE_SIZE_THRESHOLD,
    maxFileSize=1024*1280,
    maxRequestSize=MesaRequest.MAX_REQUEST_SIZE
)
public class Support extends CommonServlet
{
    private static final long serialVersionUID = 1L;
    
	/**
	 * Anchored only at the start, so "/" plus 32 letters or digits matches even when more text
	 * follows, such as a longer id or a "/download" suffix.
	 */
	private static final String UUID_RE_ID           = "^(/[a-zA-Z0-9]{32})";
	/**
	 * Anchored only at the start, so "/download", "/download/x" and "/downloads" all match.
	 */
	private static final String UUID_RE_DOWNLOAD     = "^(/download){1}";
	/**
	 * Anchored at both ends, so only the exact path "/multi_destroy" matches.
	 */
	private static final String UUID_RE_DELETE       = "^/(multi_destroy)$";

	/**
	 * Values looked up through getString; the *_CMD entries hold command names and the others hold
	 * message keys. Keys missing here fall back to DEFAULT_MESSAGES. The map is static and
	 * mutable, so every instance and subclass shares it.
	 */
	protected static HashMap<String, String> SUPPORT_MESSAGES     = new HashMap<String, String>();
	static
	{
		SUPPORT_MESSAGES.put("BASE_URL",           "support");
		SUPPORT_MESSAGES.put("BASE_NAME",          "support");
		SUPPORT_MESSAGES.put("ZIP_FILE_NAME",      "support.zip");
		SUPPORT_MESSAGES.put("FILE_ID",            "support_id");
		SUPPORT_MESSAGES.put("FILE_LIST_CMD",      "list_support_infos");
        SUPPORT_MESSAGES.put("FILE_CREATE_CMD",    "create_support_info");
		SUPPORT_MESSAGES.put("FILE_CREATE_SUCCESS","support.successfully_created_support");
		SUPPORT_MESSAGES.put("FILE_CREATE_FAILED", "support.failed_to_create_support_file");
        SUPPORT_MESSAGES.put("FILE_GET_COMMENT_CMD",       "get_support_info_comment");
        SUPPORT_MESSAGES.put("FILE_GET_COMMENT_FAILED",    "support.unable_to_get_comment");
        SUPPORT_MESSAGES.put("FILE_SET_COMMENT_CMD",       "set_support_info_comment");
		SUPPORT_MESSAGES.put("FILE_UPDATE_SUCCESS","support.successfully_updated_support");
		SUPPORT_MESSAGES.put("FILE_UPDATE_FAILED", "support.failed_to_update_support_file");
		SUPPORT_MESSAGES.put("FILE_DELETE_CMD",    "delete_support_info");
		SUPPORT_MESSAGES.put("FILE_DELETE_SUCCESS","support.successfully_deleted_support");
		SUPPORT_MESSAGES.put("FILE_DELETE_FAILED", "support.failed_to_delete_support_file");
		SUPPORT_MESSAGES.put("FILE_DOWNLOAD_FAILED","support.no_rows_to_download");
		SUPPORT_MESSAGES.put("FILE_ZIP_DOWNLOAD_FAILED", "failed_to_download_zip_file");
		SUPPORT_MESSAGES.put("FILE_INVALID",       "support.no_support_files_to_delete");
	}
	
	/**
	 * Holds log codes for only the create and delete outcomes; getLogMessage takes every other key
	 * from DEFAULT_LOG_MESSAGES.
	 */
	protected static HashMap<String, String> SUPPORT_LOG_MESSAGES = new HashMap<String, String>();
	static
	{
		SUPPORT_LOG_MESSAGES.put("FILE_CREATE_SUCCESS","GLGSI1001I");
		SUPPORT_LOG_MESSAGES.put("FILE_CREATE_FAILED", "GLGSI1002E");
		SUPPORT_LOG_MESSAGES.put("FILE_DELETE_SUCCESS","GLGSI1003I");  
        SUPPORT_LOG_MESSAGES.put("FILE_DELETE_FAILED", "GLGSI1004E");
	}

	/**
	 * Both the id and download patterns are registered under the same name "uuid", beside the
	 * inherited PATH_BASE. Only the multi-delete path gets an explicit option entry, which marks
	 * it as JSON with the DELETE method.
	 */
	@Override
	protected void setSupportedPaths()
	{
		Tuple2<String,String> PATH_ID       = literals.Tuple("uuid" ,UUID_RE_ID);
		Tuple2<String,String> PATH_DOWNLOAD = literals.Tuple("uuid", UUID_RE_DOWNLOAD);
		Tuple2<String,String> PATH_DELETE   = literals.Tuple("multi_destroy",UUID_RE_DELETE);

		setPaths(literals.Array(new Tuple2[] {PATH_BASE, PATH_ID, PATH_DOWNLOAD, PATH_DELETE}));
		setOptions("json", PATH_DELETE, "DELETE");
	}

	/**
	 * Returns one element holding the comma-joined string "GET,DELETE", not two separate method
	 * names.
	 */
	@Override
	protected String [] getOptions()
	{
		return(new String [] {"GET,DELETE"});
	}
	
	/**
	 * Like getOptions, returns a single comma-joined string of the four REST methods.
	 */
	@Override
	protected String [] getRestOptions()
	{
		return(new String [] {"GET,POST,PUT,DELETE"});
	}
	
	/**
	 * This and the following overrides only delegate to the superclass with the same arguments.
	 */
	@Override
	protected void doGet(MesaRequest request, MesaResponse response) throws Exception
	{
		super.doGet(request, response);
	}
	
	@Override
	protected void doDelete(MesaRequest request, MesaResponse response) throws Exception
	{
		super.doDelete(request, response);
	}
	
	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response) throws Exception
	{
		super.doRestGet(request, response);
	}
	
	@Override
	protected void doRestGet(MesaRequest request, MesaResponse response, String path, String[] bits) throws Exception
	{
		super.doRestGet(request, response, path, bits);
	}
	
	@Override
	protected void doRestCreate(MesaRequest request, MesaResponse response) throws IOException
	{
		super.doRestCreate(request, response);
	}
	
	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response, String path, String[] bits) throws IOException
	{
		super.doRestUpdate(request, response, path, bits);
	}

	@Override
	protected void doRestUpdate(MesaRequest request, MesaResponse response) throws IOException
	{
		super.doRestUpdate(request, response);
	}
	
	@Override
	protected void doRestDelete(MesaRequest request, MesaResponse response, String path, String[] bits) throws IOException
	{
		super.doRestDelete(request, response, path, bits);
	}
	
	@Override
	protected void doRestDelete(MesaRequest request, MesaResponse response) throws IOException
	{
		super.doRestDelete(request, response);
	}

	/**
	 * containsKey decides the source, so a key defined here always wins over the default. For
	 * example "FILE_ID" gives "support_id", while a key absent here gives whatever
	 * DEFAULT_MESSAGES holds, possibly null.
	 */
	@Override
	public String getString(String key)
	{
		return (SUPPORT_MESSAGES.containsKey(key) ? SUPPORT_MESSAGES.get(key) : DEFAULT_MESSAGES.get(key));
	}

	/**
	 * Same lookup order as getString: "FILE_DELETE_FAILED" resolves locally, and any other key
	 * goes to DEFAULT_LOG_MESSAGES.
	 */
	@Override
	public String getLogMessage(String key)
	{
		return (SUPPORT_LOG_MESSAGES.containsKey(key) ? SUPPORT_LOG_MESSAGES.get(key) : DEFAULT_LOG_MESSAGES.get(key));
	}
	
}

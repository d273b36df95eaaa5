package com.ibm.mesa.common;

import com.google.gson.GsonBuilder;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.validators.StringSecurityValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

public class MesaHelper
{
	public static final String LMI_TEMP_DIR = "/var/www/lmi/tmp/";

	/**
	 * Tokenize a requestURI by a specific String a required internal paramater.
	 * 
	 * @param req
	 *          the MesaRequest
	 * @param tokenizer
	 *          The String to tokenize the URI by
	 * @return <code>null</code> if tokenizer is not found; an array of a positive
	 *         length otherwise
	 */
	public static String[] tokenizeURL(MesaRequest req, String tokenizer)
	{
		if (req.getRequestURI().length() > 3 && !req.getRequestURI().contains(tokenizer))
		{
			return null;
		}

		String uri = req.getRequestURI();
		int startIndex = uri.indexOf(tokenizer);
		uri = uri.substring(startIndex);

		String[] elements = uri.split("/");

		return elements;
	}

	/**
	 * Writes a simple response with a code and the status.
	 * 
	 * @param resp
	 *          the MesaResponse
	 * @param code
	 *          The HTTP code
	 * @param msg
	 *          The String msg
	 * @param status
	 *          the string to send in the HTTP response
	 * @throws IOException
	 */
	public static void writeSimpleResponse(MesaResponse resp, int code, String msg, String status) throws IOException
	{
		resp.setStatus(code);
		MesaJson json = new MesaJson(msg, status);
		resp.getWriter().write(json.toString());
	}

	/**
	 * This method is called to notify that a server request parameter was
	 * invalid.
	 * 
	 * @param resp
	 *          The MesaResponse
	 * @param param
	 *          The parameter in question
	 * @throws IOException
	 */
	public static void invalidParameter(MesaResponse resp, String param) throws IOException
	{
		resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		MesaJson json = new MesaJson("message", I18n.t("webseal_param_invalid") + ": " + param);
		resp.getWriter().write(json.toString());
	}

	/**
	 * This method is called to notify that a parameter was missing
	 * 
	 * @param resp
	 *          The MesaResponse
	 * @param param
	 *          The paramter in question
	 * @throws IOException
	 */
	public static void missingParameter(MesaResponse resp, String param) throws IOException
	{
		resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		MesaJson json = new MesaJson("message", I18n.t("webseal_param_required") + ": " + param);
		resp.getWriter().write(json.toString());
	}

	/**
	 * Generate a JSON message with a specified HTTP status
	 * 
	 * @param key
	 *          The JSON key to use
	 * @param value
	 *          The response value
	 * @param status
	 *          The status to send back in the HTTP response
	 * @param httpResponse
	 *          The MesaResponse
	 * @throws IOException
	 */
	public static void jsonMessage(String key, String value, int status, MesaResponse httpResponse) throws IOException
	{
		httpResponse.setStatus(status);
		HashMap<String, String> msg = new HashMap<String, String>();
		msg.put(key, value);
		String msgJson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(msg);
		httpResponse.getWriter().write(msgJson);

		return;
	}

	/**
	 * Generate a HTML message with a specified HTTP status
	 * 
	 * @param key
	 *          The JSON key to use
	 * @param value
	 *          The response value
	 * @param status
	 *          The status to send back in the HTTP response
	 * @param httpResponse
	 *          The MesaResponse
	 * @throws IOException
	 */
	public static void htmlMessage(String key, String value, int status, MesaResponse httpResponse) throws IOException
	{
		httpResponse.setStatus(status);
		HashMap<String, String> msg = new HashMap<String, String>();
		msg.put(key, value);
		String msgJson = new GsonBuilder().serializeNulls().create().toJson(msg);

		String html = "<html><body><textarea>" + msgJson + "</textarea></body></html>";
		httpResponse.getWriter().write(html);

		return;
	}

	/**
	 * Checks if a file exists.
	 * 
	 * @param fileName
	 *          The name of the file
	 * @return True if the file exists, false otherwise
	 */
	public static boolean doesFileExist(String fileName)
	{
		boolean fileExists = false;
		if (fileName != null)
		{
			File file = new File(fileName);
			fileExists = file.exists();
		}
		return fileExists;
	}

	/**
	 * A javascript response. This generates the HTML code along with the javascript
	 * to run.
	 * 
	 * @param javascriptCode
	 *          The javascript to run on the front end.
	 * @return The HTML code that will execute the javascript
	 */
	public static String generateJavaScriptResponse(String javascriptCode)
	{
		String html = "<html><body>";
		html += "<script type='text/javascript'>";

		// A simple javascript fix to wrap the response in with() so that we can do
		// additonal javascripting and are not restricted to the iFrame's window
		html += "var loc = document.location;";
		html += "with(window.parent) {";
		// The code goes into a single-quoted string in a script block: backslashes and quotes are
		// escaped, line breaks become spaces and '<' is written as \x3c so no tag can end the block.
		String sanitizedCode = javascriptCode.replace("\\", "\\\\").replace("'", "\\'").replace('\r', ' ').replace("<", "\\x3c");
		sanitizedCode = sanitizedCode.replace('\n', ' ');
		html += "setTimeout(function() {window.eval('" + sanitizedCode + "');";
		html += "if (typeof(loc) !== 'undefined') loc.replace('about:blank');";
		html += "}, 1)";
		html += "};";

		html += "</script>";
		html += "</body></html>";
		return html;
	}

	/**
	 * Exports a file for download, this method assumes the user has already been
	 * validated.
	 * 
	 * @param resp
	 *          The MesaResponse
	 * @param directory
	 *          The directory containing the file
	 * @param file
	 *          The filename
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws IllegalStateException
	 */
	public static void exportFile(MesaResponse resp, String directory, String file) throws FileNotFoundException, IOException, IllegalStateException
	{
		doExportFile(resp, directory, file, false);
	}

	/**
	 * Exports a file for download, this method assumes the user has already been
	 * validated.
	 * 
	 * @param resp
	 *          The MesaResponse
	 * @param directory
	 *          The directory containing the file
	 * @param file
	 *          The filename
	 * @param showFileName
	 *          Whether to ask for a specific file name, or just show a dialog,
	 *          don't set this boolean to be true if this request is encoded.
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws IllegalStateException
	 */
	public static void doExportFile(MesaResponse resp, String directory, String file, boolean showFileName) throws FileNotFoundException, IOException,
	    IllegalStateException
	{
		// construct the fully qualified file path
		File f = new File(directory + file);

		if (!isWithinDirectory(directory, f))
			throw new FileNotFoundException(file);

		InputStream in = null;
		try
		{
			in = new FileInputStream(f);
			ServletOutputStream out = resp.getOutputStream();

			String contentType = "application/octet-stream; charset=UTF-8";

			resp.setContentType(contentType);

			String header = "attachment;";
			if (showFileName)
				header += "filename=\"" + file + "\"";
			resp.setHeader("Content-Disposition", header);

			byte[] buf = new byte[4096];
			int count = 0;
			while ((count = in.read(buf)) != -1)
			{
				out.write(buf, 0, count);
			}
			out.flush();
			out.close();
			in.close();
		} catch (FileNotFoundException fnfe)
		{
			throw fnfe;
		} catch (IOException ioe)
		{
			throw ioe;
		} catch (IllegalStateException ise)
		{
			throw ise;
		}
	}

	/**
	 * Checks that the resolved file lies inside the folder part of directory.
	 */
	private static boolean isWithinDirectory(String directory, File f) throws IOException
	{
		int slash = directory.lastIndexOf('/');
		File base = new File(slash < 0 ? "." : directory.substring(0, slash + 1));
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		return f.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Give a file path, fullFilePath, finds the fileName portion of the file path
	 * fullFilePath, e.g., given /etc/wga/wga.conf, return wga.conf
	 * 
	 * @param fullFilePath
	 *          The full file path, including the file file and the filename
	 * @return The file name of fullFilePath, after the last "/"
	 */
	public static String getPath(String fullFilePath)
	{
		return fullFilePath.substring(fullFilePath.lastIndexOf("/") + 1);
	}

	/**
	 * Validates an input string
	 * 
	 * @param fieldName
	 *          The field that is being tested
	 * @param fieldValue
	 *          The value to check
	 * @return True if valid, false otherwise
	 */
	public static boolean validateField(String fieldName, String fieldValue)
	{
		StringSecurityValidator sv = new StringSecurityValidator();
		return sv.isValid(fieldValue, fieldName, new ArrayList<String>());
	}

}

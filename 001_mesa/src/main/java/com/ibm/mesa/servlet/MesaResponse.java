package com.ibm.mesa.servlet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Wraps {@link HttpServletResponse} adding various MESA features.
 */
public class MesaResponse extends HttpServletResponseWrapper
{
    /** Constant for HTML content. */
    public static final String CONTENT_HTML = "text/html";
    /** Constant for JSON content. */
    public static final String CONTENT_JSON = "application/json";
    /** Constant for XML content. */
    public static final String CONTENT_XML			= "text/xml";

    /**
     * Wrap the given response.
     * @param response {@link HttpServletResponse} to be wrapped.
     */
    public MesaResponse(HttpServletResponse response)
    {
        // The response is kept as is; the methods below only add headers and body content.
        super(response);
    }

    /**
     * Sets the HTTP Range response header.
     * Use this method to tell the client the range of the data that it is currently getting back.
     * @param start the index of the first item of data given.
     * @param count the number of items of data given.
     * @param total the number of items of data available in total.
     */
    public void setRangeHeader(int start, int count, int total)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        builder.append('-');
        // Example: start 0, count 25, total 100 gives "0-24/100". A count of zero or less repeats
        // the start, e.g. "10-10/10".
        if (count > 0)
            builder.append(start + count - 1);
        else
            builder.append(start);

        builder.append('/');
        builder.append(total);

        setHeader("Content-Range", builder.toString());
    }

    /**
     * Clear the ssid shared session cookie by sending an empty one.
     */
    public void removeSharedSessionCookie()
    {
        // An empty, already expired value under the same name and the root path replaces and
        // expires the client's ssid. It keeps the HttpOnly and Secure flags, so it is sent over
        // HTTPS only.
        Cookie c = new Cookie("ssid", "");
        c.setHttpOnly(true);
        c.setSecure(true);
        c.setPath("/");
        c.setMaxAge(0);
        addCookie(c);
    }

    /**
     * Work around some issues with IE's 'handling' of data during file upload requests.
     * The JSON response is wrapped in html inside a textarea, and responses with a
     * status other than HTTP OK are padded so that IE does not replace them with its
     * own "friendly" error messages.
     *
     * @param key the key within the message.
     * @param message the message.
     * @param status indicates the HTTP status of the response.
     * @throws IOException if unable to write out the message.
     */
    public void htmlFileUploadMessage(String key, String message, int status) throws IOException
    {
        // The status is set before the writer is used, so it is in place before any body is
        // written.
        this.setStatus(status);

        Map<String,String> reason = new HashMap<String,String>();
        reason.put(key, message);

        // Serialize nulls as we don't want to lose them.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(reason);

        // Now fix-up the data so that it can be 'read' back on the client as a textarea.
        StringBuilder messageBuffer = new StringBuilder();
        // The JSON sits in a textarea, so the upload page can read it back as text.
        messageBuffer.append("<html>\n<body>\n<textarea>").append(json).append("</textarea>\n");

        // If the response status is not HTTP OK (200), append some padding to get around IE's 'helpfulness:'
        if (status != HttpServletResponse.SC_OK && messageBuffer.length() < 513)
        {
            // Padding is added only for non-200 responses shorter than 513 characters, and it
            // takes the body well past 512. The check counts characters, not encoded bytes.
            messageBuffer.append("\n<!--\n");
            messageBuffer.append("> 512 bytes of padding have been added to this response message in order\n");
            messageBuffer.append("to suppress Internet Explorer's \"Friendly\" error messages, so that the actual\n");
            messageBuffer.append("response error message will be displayed in Internet Explorer.\n");
            messageBuffer.append("\n");
            messageBuffer.append("For more information on this feature, refer to the Knowledge Base article titled:\n");
            messageBuffer.append(" 'HOW TO: Turn Off the Internet Explorer 5.x and 6.x \"Show Friendly HTTP Error Messages\" Feature on the Server Side'\n");
            messageBuffer.append(" http://support.microsoft.com/kb/294807\n\n");
            messageBuffer.append("'Several frequently-seen status codes have \"friendly\" error messages that Internet Explorer 5.x\n");
            messageBuffer.append("displays and that effectively mask the actual text message that the server sends.\n");
            messageBuffer.append("However, these \"friendly\" error messages are only displayed if the response that is\n");
            messageBuffer.append("sent to the client is less than or equal to a specified threshold.\n");
            messageBuffer.append("For example, to see the exact text of an HTTP 500 response, the content length must be greater than 512 bytes.'\n");
            messageBuffer.append("-->\n");
        }

        messageBuffer.append("\n</body>\n").append("</html>");
        this.getWriter().write(messageBuffer.toString());
    }
}

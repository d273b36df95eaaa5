package com.ibm.mesa.servlet;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.types.Tuple4;

import java.io.File;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.xml.bind.DatatypeConverter;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 *  Wraps {@link HttpServletRequest} adding various MESA features.
 */
public class MesaRequest extends HttpServletRequestWrapper
{
    /** Return JSON format. */
    public static final String FORMAT_JSON = "json";
    /** Return HTML format. */
    public static final String FORMAT_HTML = "html";
    /** Return XML format. */
    public static final String FORMAT_XML = "xml";
    /** Content type for multipart/form-data. */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /** Attribute to be accessed to determine temporary directory within servlet context. */
    public static final String SERVLET_TMPDIR = "javax.servlet.context.tempdir";
    /** Files larger than this size will be stored on local storage, files smaller than this will be stored in memory. */ 
    public static final int FILE_SIZE_THRESHOLD = 256 * 1024; // bytes
    /** Maximum size, in bytes, that will be accepted for an entire request. */
    public static final long MAX_REQUEST_SIZE = 25 * FILE_SIZE_THRESHOLD; // bytes

    /**
     * Wrap the given request.
     * @param request wrapped {@link HttpServletRequest}.
     */
    public MesaRequest(HttpServletRequest request)
    {
        // The wrapped request is kept as is. Every lazily filled cache below is per wrapper
        // instance, so a new wrapper around the same request parses again.
        super(request);
    }

    // ------ Operations ----------------------------------------------------
    /**
     * Determines the format in which to return data.
     * Format may be HTML, JSON, or XML depending on the Accept header of the request.
     * @return output format to use when building response, one of MesaRequest.FORMAT_HTML, MesaRequest.FORMAT_JSON, MesaRequest.FORMAT_XML,
     * or an empty string if no accepted type indicates a known format.
     */
    public String getFormat()
    {
        // The format stays empty until a known subtype is found. The loop condition stops at that
        // entry, so entries are taken in header order and quality parameters never change the
        // result.
        String format = "";

        // get headers for accept types
        Enumeration<?> headers = getHeaders("Accept");

        // declare list of accept types
        List<String> mimeTypes = new ArrayList<String>();

        // if header does not exist
        if(headers == null || !headers.hasMoreElements())
        {
            // allow everything!
            mimeTypes.add("*/*");
        }
        else
        {
            // Several Accept headers are flattened into one list, in the order the container
            // returns them.
            while(headers.hasMoreElements())
            {
                // cast header to string
                String headerString = (String)headers.nextElement();

                // parse tokens of accept header
                String[] tokens = headerString.split(",");

                // for each token
                for(String token : tokens)
                {
                    // add token to list of mime types
                    mimeTypes.add(token);
                }
            }
        }

        // for each mime type until format has been found
        for (int index = 0; index < mimeTypes.size() && format.isEmpty(); index++)
        {
            String mimeTypeWithParams = mimeTypes.get(index);

            if (mimeTypeWithParams != null)
            {
                // discard superfluous parameters
                String basicMimeType = mimeTypeWithParams.split(";")[0];

                // separate type and subtype
                String[] parts = basicMimeType.split("/");

                // An entry without a slash has no subtype and is skipped; it never decides the
                // format.
                if (parts.length > 1)
                {
                    switch (parts[1])
                    {
                        // subtype indicates json
                        case FORMAT_JSON:

                            // set format to json
                            format = FORMAT_JSON;
                            // This break leaves only the switch. The loop then ends because the
                            // format is no longer empty.
                            break;

                        // subtype indicates X-html
                        case "xhtml+xml":

                            // set format to html
                            format = FORMAT_HTML;
                            // XHTML is served with the same format as HTML.
                            break;

                        // subtype indicates html
                        case FORMAT_HTML:

                            // set format to html
                            format = FORMAT_HTML;
                            break;

                        // subtype indicates xml
                        case FORMAT_XML:

                            // set format to xml
                            format = FORMAT_XML;
                            break;

                        // subtype indicates wildcard
                        case "*":

                            // set format to html
                            format = FORMAT_HTML;
                            break;

                    }
                }
            }
        }        

        // return format
        return format;
    }

    /**
     * @return whether this request's content type indicates multi-part form data.
     */
    public boolean isMultipartFormData()
    {
        // A null Boolean means the answer has not been computed yet. The Content-Type header is
        // read at most once per wrapper.
        if (m_isMultipartFormData == null)
        {
            m_isMultipartFormData = false;
            String type = getHeader("Content-Type");
            // This is a case-sensitive prefix match, because the header carries a boundary
            // parameter, e.g. "multipart/form-data; boundary=xyz".
            if (type != null && type.startsWith(MULTIPART_FORM_DATA))
            {
                m_isMultipartFormData = true;
            }
        }

        return m_isMultipartFormData;
    }

    /**
     * If this request is multipart/form-data, parse it into separate items.
     *
     * @param servlet the servlet doing the service, used to retrieve servlet context.
     * @return Part items, if this request is multipart/form-data, otherwise null
     * @throws Exception if unable to parse the request.
     */
    public List<FileItem> getFileItems(MesaServlet servlet)
        throws Exception
    {
        // A non-multipart request gives null rather than an empty list, so callers must check for
        // null.
        if (!isMultipartFormData())
        {
             return null;
        }

        // Parsing consumes the request input stream, so the parts are cached. Later calls return
        // the same list, whichever servlet is passed.
        if (m_parts == null)
        {
            DiskFileItemFactory factory = new DiskFileItemFactory();

            // use servlet temp directory to store large files.
            ServletContext sc = null;
            // Without a servlet, the servlet context comes from the wrapped request instead.
            if (servlet != null)
            {
                sc = servlet.getServletContext();
            }
            else
            {
                sc = this.getServletContext();
            }

            // The container publishes its temporary directory under this attribute. Items larger
            // than the factory's default size threshold are written there instead of being held in
            // memory.
            File tmpDir = (File)(sc.getAttribute(SERVLET_TMPDIR));
            factory.setRepository(tmpDir);

            // get file upload handler for the servlet
            ServletFileUpload upload = new ServletFileUpload(factory);
            upload.setSizeMax(MAX_REQUEST_SIZE);

            // parse the request parts
            m_parts = upload.parseRequest(this);
        }

        return m_parts;
    }

    /**
     * If this request is multipart/form-data, parse it and return the parameter value with the given name (if not multipart/form-data, return null).
     *
     * @param paramName a part item to extract.
     * @param servlet the servlet doing the service, used to retrieve servlet context.
     * @return the value of the given parameter in a multipart/form-data request, otherwise it will be null.
     * @throws Exception if unable to parse the request.
     */
    public String getPartParameter(String paramName, MesaServlet servlet)
        throws Exception
    {
        // Null is returned both for a non-multipart request and for a field that is absent.
        String result = null;
        if (!isMultipartFormData())
        {
            return result;
        }
        
        // Form fields are collected into a map once. Later lookups by name do not walk the parts
        // again.
        if (m_multipartFormFields == null)
        {
            // This reuses the cached parts, so the input stream is never read a second time.
            List<FileItem> parts = getFileItems(servlet);

            // Multipart form data is an alternate HTTP content-type to
            // application/x-www-form-urlencoded, and is used for posts containing
            // both text data and binary files.
            // Each input tag of the form is represented as a part
            // of a multipart message.

            if (parts == null)
                return result;

            // store the parameters in a hash-map so they can be retrieved easily later
            m_multipartFormFields = new HashMap<String, String>();
            // Only form fields are kept; file parts are skipped. When a field name repeats, the
            // later part overwrites the earlier one, so only the last value survives.
            for(FileItem part : parts)
            {
                // store only simple form fields, not file contents
                if (part.isFormField())
                {
                    m_multipartFormFields.put(part.getFieldName(), part.getString());
                }
            }
        }

        // The result is null when the form carried no field of this name.
        result = m_multipartFormFields.get(paramName);
        return result;
    }

    /**
     * @return a string containing the full URL, complete with query string.
     */
    public String getFullUrl()
    {
        StringBuilder s = new StringBuilder();
        s.append(getRequestURL());
        String quer = getQueryString();
        if (quer != null)
        {
            s.append("?").append(quer);
        }
        return s.toString();
    }

    /**
     * Return the enclosed body of the HTTP Request.
     *
     * Note that if the request is of type multipart/form-data,
     * then you should use getFileItems(request) or getPartParameter(request) instead.
     *
     * @return the byte[] of the enclosed body of the HTTP Request, or null if the request is of type multipart/form-data.
     * @throws Exception if unable to parse the request.
     */
    public byte[] getBody()
        throws Exception
    {
        // Multipart bodies are read by the upload parser instead. Both readers take the same input
        // stream, so only one of them can be used per request.
        if (isMultipartFormData())
        {
            // This function cannot support multi-part form data, rather
            // you should be using the methods
            // getFileItems(request) or getPartParameter(request)
            return null;
        }

        // The body is read once and cached, because the input stream can be consumed only once.
        if (m_body == null)
        {
            // use the content-length header; without it (a chunked body, or none) the stream is
            // read to its end, one byte past the limit at most, so a longer body is refused below
            String length = getHeader("Content-Length");
            byte[] unsized = (length == null) ? getInputStream().readNBytes((int) MAX_REQUEST_SIZE + 1) : null;
            int lengthNum = (unsized == null) ? Integer.parseInt(length) : unsized.length;
            // The limit is 25 * 256 KiB = 6,553,600 bytes. It is checked against the announced
            // length before the buffer is allocated.
            if (lengthNum > MAX_REQUEST_SIZE)
            {
                throw new IllegalArgumentException("Request body of " + lengthNum + " bytes exceeds the maximum of " + MAX_REQUEST_SIZE + " bytes.");
            }
            m_body = (unsized == null) ? new byte[lengthNum] : unsized;

            // Copy the entire body of the request into memory (as a byte array)
            ServletInputStream is = getInputStream();
            int bytesRead = 0;
            // A single read may return fewer bytes than requested, so reading repeats until the
            // announced length is filled.
            while (bytesRead < lengthNum)
            {
                int chunk = is.read(m_body, bytesRead, lengthNum - bytesRead);
                // stop at end of stream if the body is shorter than announced
                if (chunk < 0)
                {
                    // If the stream ends early, the array keeps the announced length and its
                    // unread tail stays zero-filled.
                    break;
                }
                bytesRead += chunk;
            }
        }

        return m_body;
    }

    /**
     * Return the enclosed body of the HTTP Request, as a string.
     *
     * Note that the if the request is of type multipart/form-data,
     * then you should use getFileItems(request) or getPartParameter(request) instead.
     *
     * @return the byte[] of the enclosed body of the HTTP Request as a string,
     *  or null if the request is of type multipart/form-data.
     * @throws Exception if unable to parse the request.
     */
    public String getBodyAsString()
        throws Exception
    {
        if (isMultipartFormData())
        {
            // This function cannot support multi-part form data, rather
            // you should be using the methods
            // getFileItems(request) or getPartParameter(request)
            return null;
        }

        // Get the encoding of the request
        String enc = getCharacterEncoding();
        // Without a declared charset, the body is decoded as UTF-8.
        if (enc == null)
        {
            enc = "utf-8";      // Default to utf-8
        }

        // Create a string from the body of the request, with the
        // correct encoding
        String result = new String(getBody(), enc);

        return result;
    }

    /**
     * This method looks at the "Range" HTTP header of an HTTP request
     * to extract the start and end parameters and determine how many
     * items the request expects in a response.
     *
     * The Range HTTP Header should use the format:
     * <pre>
     * Range: items=START-END
     * </pre>
     *
     * Example:
     * <pre>
     * Range: items=0-24
     * </pre>

     * NOTE: If the Range header is missing or is the wrong format, then this
     * method returns 0 for start, end, count, and returns false to indicate
     * that the request was badly formed. A start or end that is not an
     * integer is taken as 0.
     *
     * @return a four-tuple containing a boolean indicating whether the
     * header was well-formed, and the start and end values, and the number
     * of items requested
     */
    public Tuple4<Boolean, Integer, Integer, Integer> getRangeDetails()
    {
        // start assuming that the row has not been correctly specified
        boolean correct = false;
        // assume that the start of the range is 0, unless specified
        int start = 0;
        // assume that the end of the range is 0, unless specified
        int end = 0;
        // assume that the number of items is 0, unless start and end are specified
        int count = 0;

        // Get the Range header from the request
        String range = getHeader("Range");

        // A missing Range header leaves the result at (false, 0, 0, 0).
        if (range!=null)
        {
            // Parse the Range header to obtain the start and end parts
            Pattern p = Pattern.compile("^items=(\\d*)-(\\d*)$");
            // The pattern must match the whole trimmed header, and both numbers may be empty, so
            // "items=-" is accepted as well-formed.
            Matcher m = p.matcher(range.trim());

            // Check that the request was in the correct format
            correct = m.matches();
            if (correct)
            {
                // if the header field was not an integer, catch the parse error
                try
                {
                    // An empty group, or digits beyond the int range, make parseInt throw, and
                    // start then stays 0. For "items=5-" the result is start 5, end 0, count -4,
                    // so callers must check that count is positive.
                    start = Integer.parseInt(m.group(1));
                }
                catch (NumberFormatException e)
                {
                    // leave value as 0, leave correct as true
                }

                // if the header field was not an integer, catch the parse error
                try
                {
                    // An empty or out-of-range end likewise stays 0 while the header still counts
                    // as well-formed.
                    end = Integer.parseInt(m.group(2));
                }
                catch (NumberFormatException e)
                {
                    // leave value as 0, leave correct as true
                }

                // we have a possibly sensible range if start and end are
                // both integers, but the values have not yet been checked.
                // so, the number of items is end - start + 1
                count = end - start + 1;
            }
        }

        // Example: "items=0-24" gives (true, 0, 24, 25).
        return literals.Tuple(correct, start, end, count);
    }

    /**
     * @return the preferred locale of the request, as language plus optional lower-case country joined by '-', or "en" if no language is given.
     */
    public String getBrowserLocale()
    {
        // Result is the language code plus (optionally) the lower-case country code joined by '-'. E.g. 'en-nz'
        StringBuilder result = new StringBuilder();

        // Preferred locale of the request
        Locale x = getLocale();

        // Under the servlet API, getLocale falls back to the server's default locale when no
        // Accept-Language is sent, so "en" is used only when that locale has no language.
        String lang = x.getLanguage();
        String country = x.getCountry();
        if (!lang.isEmpty())
        {
            // Simply handle any country code we're given. It doesn't really matter what it is,
            // what matters is the language of any messages we return to this user.
            result.append(lang);
            if (!country.isEmpty())
            {
                // The country is lower-cased and joined with a dash, e.g. en_NZ gives "en-nz".
                result.append("-").append(country.toLowerCase());
            }
        }
        else
        {
            // default language
            result.append("en");
        }

        return result.toString();
    }

    /**
     * @return the selected locale from the "locale" client context (header, query-string or cookie),
     * if supported by this application. Otherwise, english.
     */
    public String getApplicationLocale()
    {
        String result;

        // The value is looked up in the header first, then the query string, then a cookie.
        String locale = getClientContext("locale");
        if (locale == null)
        {
            // no locale was provided with the request, so use English
            result = "en";
        }
        else
        {
            // a locale was provided, so check the locale exists in our list of supported locales:

            // In HTTP calls the locale is usually sent using a dash: "en-US"
            // In MESA calls the locale is usually sent using an underscore: "en_US"
            locale = locale.replace("-", "_");

            // get the language code. i.e. everything before the _
            String[] foreignLocale = locale.split("_");

            // if the foreign language is supported, use the client context locale.
            if (I18n.isSupportedLanguage(foreignLocale[0]))
            {
                // A supported language alone is preferred over language plus country. "fr-CA"
                // gives "fr" whenever "fr" is supported.
                result = foreignLocale[0];
            }
            else
            {
                // if the country code is upper case, make it lower case
                if (foreignLocale.length > 1)
                {
                    StringBuilder loc = new StringBuilder();
                    // Otherwise language and lower-cased country are tried with an underscore.
                    // "pt-BR" is tried as "pt_br", which differs from the dash form returned by
                    // getBrowserLocale.
                    loc.append(foreignLocale[0]).append("_").append(foreignLocale[1].toLowerCase());
                    if (I18n.isSupportedLanguage(loc.toString()))
                    {
                        result = loc.toString();
                    }
                    else
                    {
                        // the given locale is not supported, so use English instead.
                        result = "en";
                    }
                }
                else
                {
                    // the given locale is not supported, so use English instead.
                    result = "en";
                }
            }
        }

        return result;
    }

    /**
     * Check for Basic Authentication (HTTP authentication where authentication information is encoded using Base64).
     * @return two-tuple containing user name and password of a basic-authenticated request, or null if absent (not provided in "Authorization" header or responded to a challenge)
     */
    public Tuple2<String, String> getBACredentials()
    {
        // Only the "Basic " scheme, with this exact case and single space, is handled. Any other
        // scheme counts as absent credentials.
        String authHeader = this.getHeader("Authorization");
        final String basic = "Basic ";

        // Check that the "Authorization" header is present
        if (authHeader != null && authHeader.startsWith(basic))
        {
            // extract the Base64 portion of the Authorization header, skipping over the first few header characters.
            byte[] decodedBytes = DatatypeConverter.parseBase64Binary(authHeader.substring(basic.length()));

            // convert the UTF-8 bytes into a string
            String userpassStr;
            try
            {
                // UTF-8 is a charset every Java platform must support, so the catch below does not
                // fire in practice.
                userpassStr = new String(decodedBytes, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                m_logger.logError("Unsupported Encoding Exception for UTF-8.");
                m_logger.logException(e);
                return null;
            }

            // split username and password
            String[] userpass = userpassStr.split(":", 2);

            // we expect one username and one password
            if (userpass == null || userpass.length != 2)
            {
                // The split limit of 2 keeps colons inside the password, so "user:pa:ss" gives
                // ("user", "pa:ss"). A decoded string with no colon gives one element and
                // therefore null.
                return null;
            }

            // if present and well-formed, return the credentials
            return literals.Tuple(userpass[0], userpass[1]);
        }

        // credentials were not provided
        return null;
    }

    /**
     * Determine the CSRF token or value in the request.
     * @param servlet the servlet doing the service, used to retrieve servlet context.
     * @return the CSRF token or value in the request.
     * @throws Exception if cannot access request.
     */
    public String getCSRFToken(MesaServlet servlet)
        throws Exception
    {
        // The token source depends on the request kind. Multipart requests are checked first and
        // read the form field, AJAX requests use the X-CSRF-Token header, and all others use the
        // authenticity_token parameter.
        String keyString = null;

        // Try different methods to get the key
        if (isMultipartFormData())
        {
            // it was a multi-part form data, so use the form parser
            keyString = getPartParameter("authenticity_token", servlet);
        }
        else
        {
           // if the AJAX header has been set
           if (isAjaxRequest())
           {
              // read the authenticity token from the AJAX header
              keyString = this.getHeader("X-CSRF-Token");
           }
           else
           {
              // it was not multi-part and not AJAX, so use the request's parameter method
              keyString = getParameter("authenticity_token");
           }
        }

        return keyString;
    }

    /**
     * @return MESA 1 shared session determined from the ssid cookie, if any, NULL otherwise.
     */
    public MesaSession getSharedSession()
    {
        MesaSession session = null;
        // Shared sessions exist only in the Appliance deployment model. In any other model this
        // method always returns null.
        if (MesaProperties.DeploymentModel.equals("Appliance"))
        {
            // Retrieve session from the ssid cookie.
            String ssid = getSharedSessionId();
            if ((ssid != null) && (ssid.length() > 0))
            {
                session = MesaDBSession.load(ssid);
            }
        }
        return session;
    }

    private String getSharedSessionId()
    {
        Cookie[] cookies = this.getCookies();

        if (cookies != null)
        {
            // Only a value of exactly 32 lower-case hex characters is passed on to the session
            // store. The first ssid cookie with a valid value wins, and malformed ones are
            // skipped.
            for (Cookie cookie : cookies)
            {
                // compare the cookie's name to the desired name
                if (cookie.getName().equals("ssid"))
                {
                    // check that the SSID was the correct format
                    if (cookie.getValue().matches("^[0-9a-f]{32}$"))
                    {
                        return cookie.getValue();
                    }
                }
            }
        }

        return null;
    }

    /**
     * @return whether this request is asking for data from the deployed (active) policy only.
     */
    public boolean isForDeployedPolicyOnly()
    {
        boolean result = false;
        // Only the first deployed_policy value counts. parseBoolean is true only for "true", in
        // any case, so "1" or "yes" give false.
        String deployedFilterValue = this.getQueryStringParameter("deployed_policy");
        if (deployedFilterValue != null)
        {
            result = Boolean.parseBoolean(deployedFilterValue);
        }

        return result;
    }

    /**
     * @return whether this request was sent by AJAX call from the browser.
     */
    public boolean isAjaxRequest()
    {
        // The header value must match exactly, including case.
        return "XMLHttpRequest".equals(getHeader("X-Requested-With"));
    }

    /**
     * Determine if this request is from a web service (so we can use Basic Authentication)
     * or from a web GUI (so we can redirect to the login page instead)
     *
     * @return true if this request is from a web service, else false if this request is from a web GUI.
     */
    public boolean isWebServiceRequest()
    {
        // A client counts as a web service when its Accept header resolves to JSON or XML and it
        // did not send X-Requested-With. An empty format, e.g. "Accept: image/png", is treated as
        // a browser.
        String format = getFormat();

        if (format.equals(FORMAT_JSON) || format.equals(FORMAT_XML))
        {
            if (isAjaxRequest())
            {
                // if it is an AJAX JSON or AJAX XML request, it likely came from the web GUI,
                // so we will respond with a redirect to the login page instead of sending a 401 Authorization Required
                return false;
            }

            // it is a JSON or XML request which was not an AJAX request; it likely came from a command-line or other client
            return true;
        }

        // it is not a JSON or XML request; it must have come from a web GUI
        return false;
    }

    // --------- Client context ----------
    /**
     * Some data is stored in the header, some in the query-string and some in cookies.
     *
     * This function will look at all these places for the value of a client context parameter.
     * First it looks for the value in the header; if missing then it looks in the query-string,
     * and then in the cookies.
     *
     * @param key the name of the value to retrieve from the header, query-string or cookie.
     * @return a string with the value of the key, or null if not found.
     */
    public String getClientContext(String key)
    {
        // try to get the value from the header
        String value = this.getHeader(key);
        // A header that is present but empty still counts as found and stops the search, so the
        // query string and cookies are not consulted.
        if (value != null)
        {
            // return the value from the header
            return value;
        }

        // try to get the value from the query-string
        value = this.getQueryStringParameter(key);
        if (value != null)
        {
            // return the value from the query-string
            return value;
        }

        // try to get the value from a cookie
        value = this.getCookieValue(key);
        if (value != null)
        {
            // return the value from the cookie
            return value;
        }

        // the value was not set in the header, query-string, or cookie
        return null;
    }

    /**
     * @param key cookie name.
     * @return cookie value or null if no such cookie.
     */
    public String getCookieValue(String key)
    {
        Cookie[] cookies = this.getCookies();

        // The key must not be null, because equals is called on it. When several cookies share the
        // name, the first one returned wins.
        if (cookies != null)
        {
            // for each cookie
            for (Cookie cookie : cookies)
            {
                // compare the cookie's name to the desired name
                if (key.equals(cookie.getName()))
                {
                    // return its value
                    return cookie.getValue();
                }
            }
        }

        return null;
    }

    /**
     * Retrieves the path info for this request without a trailing slash.
     * @return the path info for this request without a trailing slash, or null if no path info is present.
     */
    @Override
    public String getPathInfo()
    {
        // Surrounding whitespace and one trailing slash are removed, so "/a/b/ " becomes "/a/b",
        // "/" becomes null, and "//" becomes "/".
        String result = super.getPathInfo();

        if (result != null)
        {
            result = result.trim();

            if (result.endsWith("/"))
            {
                result = result.substring(0, result.length() - 1);
            }

            if (result.isEmpty())
            {
                result = null;
            }
        }

        return result;
    }

    /**
     * Use this function to extract anything which was specified
     * as the remaining URI pattern in the servlet obtained using a
     * doService call on the Context.
     *
     * For example:
     *
     * <pre>
     * Tuple2&lt;String, String&gt; patterns[] = {
     *     Tuple2&lt;String, String&gt;("sessions", "^sessions$"),
     *     Tuple2&lt;String, String&gt;("detail", "^(\\w+)/detail$"),
     *     Tuple2&lt;String, String&gt;("action", "^(\\w+%7C\\w+)/([activate|deactivate]+)$")
     * };
     *
     * // Set path info according to the pathSpec, if provided.
     * Tuple2&lt;String, String[]&gt; result = request.parsePathInfo(patterns);
     *
     * if(result.o1.equalsIgnoreCase("detail")) {
     *     // ...
     * }
     * </pre>
     *
     * @param patterns an array of pairs of strings where each pair
     * indicates the name to keyword and the regex used to evaluate the path (in that order).
     * @return an instance of Tuple2 in which o1 indicates the name of the last
     * regex pattern that matched, and o2[0] indicates the first group within
     * the matched pattern, o2[1] the second group, and so on, providing access
     * to all of the groups in the matched pattern; or null if no pattern matched.
     */
    public Tuple2<String, String[]> parsePathInfo(Tuple2<String, String> patterns[])
    {
        // Missing path info is matched as an empty string, so only patterns that accept "" can
        // match it.
        String path = (getPathInfo() == null ? "" : getPathInfo());
        String matched = null;
        String[] groups = null;

        // Every pattern is tried, and a later match replaces an earlier one. The last matching
        // entry in the array therefore wins.
        for(Tuple2<String, String> pathSpec : patterns)
        {
            // Specify the name of the pattern to return when there is a match
            String pName = pathSpec.o1;

            // Create the regular expression pattern, as specified.
            // the o2 value holds the regex to evaluate the path with
            Pattern p = Pattern.compile(pathSpec.o2);

            // Let's match.
            Matcher m = p.matcher(path);

            // find() succeeds on a match anywhere in the path, so a pattern needs ^ and $ to match
            // the whole path.
            if(m.find()) // this is an unanchored match.
            {
                // Success! A matching regex!
                matched = pName;
                // The groups array has one slot per capturing group. Groups that did not take part
                // in the match are null, and a pattern without groups gives an empty array.
                groups  = new String[m.groupCount()];
                for(int i = 1; i <= m.groupCount(); i++) {
                    groups[i-1] = m.group(i);
                }
            }
        }
        if(matched != null) {
            return new Tuple2<String, String[]>(matched, groups);
        }
        else {
            return null;
        }
    }

    /**
     * Returns a map containing all key-value pairs that
     * match the provided patterns within the pathInfo of
     * the request.
     *
     * @param pathspecs a map of pairs indicating a key and
     * the regex used to evaluate the path (in that order).
     *
     * @return a map of key-value pairs of captured values.
     */
    public Map<String, String> parsePathInfo(Map<String, String> pathspecs)
    {
        String path = getPathInfo();
        Matcher m;

        // construct the return structure
        Map<String, String> keys = new HashMap<String, String>();

        // Without path info the map stays empty and no pattern is tried.
        if(path != null)
        {
            // iterate over each path spec, capturing keys as we go
            for(Map.Entry<String, String> entry : pathspecs.entrySet())
            {
                // create a regex pattern
                Pattern p = Pattern.compile(entry.getValue());

                // let's match.
                m = p.matcher(path);

                // if a matching regex
                if(m.find())
                {
                    // With groups, only the first group is stored. Otherwise the whole match is
                    // stored, e.g. "^/users/(\\d+)" on "/users/42/x" stores "42".
                    if(m.groupCount() > 0) {
                        keys.put(entry.getKey(), m.group(1));
                    }
                    else {
                        keys.put(entry.getKey(), m.group(0));
                    }
                }
            }
        }

        return keys;
    }

    // ------ Helpers ----------------------------------------------------
    public void dumpHeaders(PrintWriter p)
    {
        // A repeated header is printed once per value, as "name:value" lines.
        Enumeration<?> e1 = getHeaderNames();
        while (e1.hasMoreElements())
        {
            String name = (String) e1.nextElement();
            Enumeration<?> e2 = getHeaders(name);
            while (e2.hasMoreElements())
            {
                String value = (String) e2.nextElement();
                p.println(name + ":" + value);
            }
        }
    }

    // ------ Implementation ----------------------------------------------------

    /**
     * Cache the parsed body.
     */
    private byte[] m_body = null;

    /**
     * Cache the answer for isMultipartFormData.
     */
    private Boolean m_isMultipartFormData = null;

    /**
     * For multi-part, cache the parts.
     */
    private List<FileItem> m_parts = null;

    /**
     * For multi-part, cache the simple form fields from the parts.
     */
    private Map<String,String> m_multipartFormFields = null;

    /**
     * Query string parameters.
     */
    private Map<String,List<String>> m_queryStringParams;

    // ------ Query string parameters ----------------------------------------------------
    /**
     * @param name the name of the parameter.
     * @return the first value for the given query string parameter name or null if no such parameter.
     */
    public String getQueryStringParameter(String name)
    {
        String ret = null;
        List<String> values = getQueryStringParameterValues(name);
        if (values != null)
        {
            // Each stored list is created with one value, so index 0 exists. It holds the first
            // occurrence in query-string order.
            ret = values.get(0);
        }
        return ret;
    }

    /**
     * @return iterator of names of query string parameters.
     */
    public Iterator<String> getQueryStringParameterNames()
    {
        Map<String,List<String>> params = getQueryStringParameterMap();
        return params.keySet().iterator();
    }

    /**
     * @param name the name of the parameter.
     * @return the values of the given query string parameter or null if no such parameter.
     */
    public List<String> getQueryStringParameterValues(String name)
    {
        Map<String,List<String>> params = getQueryStringParameterMap();
        return params.get(name);
    }

    /**
     * @return the query string parameters of this request as a map.
     */
    public Map<String,List<String>> getQueryStringParameterMap()
    {
        // The query string is parsed once, on first use, and every accessor shares the result.
        if (m_queryStringParams == null)
        {
            parseQueryString();
        }
        return m_queryStringParams;
    }

    private void parseQueryString()
    {
        // The map is created before parsing, so a request without a query string yields an empty
        // map, never null.
        m_queryStringParams = new HashMap<String,List<String>>();
        String qs = getQueryString();
        if (qs != null)
        {
            String[] infos = qs.split("&");
            for(String info : infos)
            {
                // Only name=value pairs with a non-empty value are kept. "flag", "x=" and "a=b=c"
                // are ignored, because their split lengths are 1, 1 and 3.
                String[] param = info.split("=");
                if (param.length == 2)
                {
                    try
                    {
                        // Name and value are decoded separately. This turns '+' into a space and
                        // %XX escapes into UTF-8 characters.
                        String key = URLDecoder.decode(param[0], "UTF-8");
                        String value = URLDecoder.decode(param[1], "UTF-8");
                        // Repeated names keep all values in order, e.g. "a=1&a=2" maps a to [1,
                        // 2].
                        if (m_queryStringParams.containsKey(key))
                        {
                            m_queryStringParams.get(key).add(value);
                        }
                        else
                        {
                            List<String> values = literals.List(new String[]{value});
                            m_queryStringParams.put(key, values);
                        }
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        m_logger.logError("Unsupported Encoding Exception for UTF-8.");
                        m_logger.logException(e);
                    }
                }
            }
        }
    }

    // ------ Multi part ----------------------------------------------------
    /**
     * @param servlet the servlet doing the service, used to retrieve servlet context.
     * @param name the name of the part parameter.
     * @return the value for the given part parameter when this request is multi-part, null if request not multi-part or the parameter is missing.
     */
    public String getMultipartFormClientContext(String name, MesaServlet servlet)
    {
        // A parse failure is logged and then reported as null, the same as a missing field. Unlike
        // getPartParameter, this method never throws.
        String ret = null;
        if (isMultipartFormData())
        {
            try
            {
                ret = getPartParameter(name, servlet);
            }
            catch(Exception e)
            {
                m_logger.logError("Failed to get client context");
                m_logger.logException(e);
            }
        }
        return ret;
    }

    // -------------------------------------------------------------------------------------------------------
    // Member data
    private MesaLog m_logger = new MesaLog(this.getClass().getName());

}

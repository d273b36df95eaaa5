/*
 * Reads and writes policy documents on a remote document store over HTTPS. Each request URL is
 * built from the "sdds" system property, a per-type path taken from a properties resource loaded
 * once when the class initializes, and the client context as a query parameter; the authentication
 * token goes in a cookie. getDocument sends a GET and returns the response body held in memory, or
 * null on any status outside 200-299. SiteProtectorDocumentStore treats that null as a cue to load
 * the bundled resource instead and upload it through updateDocument. Request headers are written
 * to the debug log with the cookie masked.
 */
package com.ibm.mesa.sp.sdds;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStore;
import com.ibm.mesa.sp.DocumentStoreException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

/**
 * The SiteProtectorHttpDocumentStore is an implementation of the DocumentStore
 * API which delegates to the SDDS document store over HTTP.
 */
public class SiteProtectorHttpDocumentStore implements DocumentStore {

    /**
     * Name of the system property holding the server's base URL; buildURL reads it again on every
     * request, so a change takes effect without a restart.
     */
    private static final String SDDS = "sdds";

    /**
     * Sent as the value of the sdds_auth cookie on every request; the constructor replaces the
     * empty default.
     */
    private String _authnToken = "";

    public SiteProtectorHttpDocumentStore(String authnToken) {
        _authnToken = authnToken;
    }

    /**
     * Returns an opened but not yet connected connection, so callers can still set the method and
     * headers. Any failure, including an unchecked one from buildURL or the cast, comes back as a
     * DocumentStoreException.
     */
    private HttpsURLConnection getConnection(String docType, String clientContext) throws DocumentStoreException {
        HttpsURLConnection aConnection = null;
        try {
            String urlStr = buildURL(docType, clientContext);
            URL url = new URL(urlStr);
            aConnection = (HttpsURLConnection) url.openConnection();
        } catch (MalformedURLException e) {
            throw new DocumentStoreException("SiteProtectorHttpDocumentStore URL incorrect", e);
        } catch (IOException e) {
            throw new DocumentStoreException("SiteProtectorHttpDocumentStore IO Connection issue", e);
        } catch (Exception ce) {
            throw new DocumentStoreException("SiteProectorDocumentStore Connection issue", ce);
        }
        return aConnection;
    }

    public void createDocument(Document doc) throws DocumentStoreException {
        throw new UnsupportedOperationException();
    }

    /**
     * The body is copied fully into a byte array before returning, so the returned stream does not
     * depend on the connection. For example, a 200 or 204 response yields a document, while a 404
     * or 500 only logs an error and returns null.
     */
    public Document getDocument(String docType, String clientContext) throws DocumentStoreException {

        HttpsURLConnection aConnection = null;
        Document doc = null;
        // the HTTP response code.
        int respCode;

        try {
            aConnection = getConnection(docType, clientContext);
            aConnection.setRequestMethod("GET");
            aConnection.setRequestProperty("Content-Type", "text/xml; charset='UTF-8'");
            aConnection.setRequestProperty("accept-charset", "UTF-8");
            aConnection = updateCookie(aConnection);
            m_logger.logDebug("Request:" + aConnection.getRequestMethod() + " " + aConnection.getURL());
            // Masking the Cookie value keeps the token out of debug output; every other header is
            // logged with its value list.
            for (Map.Entry<String, List<String>> aHeader : aConnection.getRequestProperties().entrySet()) {
                // the cookie carries the authentication token
                Object value = "Cookie".equalsIgnoreCase(aHeader.getKey()) ? "[hidden]" : aHeader.getValue();
                m_logger.logDebug(aHeader.getKey() + "=" + value);
            }

            aConnection.connect();

            // Get the Response information in the same thread
            byte[] resBody = null;
            // getResponseCode waits for the status line, so the body is read only after the status
            // is known.
            respCode = aConnection.getResponseCode();
            m_logger.logDebug("Response Status:" + respCode);
            InputStream in;
            if (respCode >= 200 && respCode < 300) {
                in = aConnection.getInputStream();
                if (in != null) {
                    resBody = consumeStream(in);
                }
                if (resBody != null && m_logger.isLoggableDebug()) {
                    m_logger.logDebug("Response Body:");
                    m_logger.logDebug(new String(resBody, "UTF-8"));
                }
                // When getInputStream returns null, the document is still created, with null
                // contents.
                ByteArrayInputStream baInStr = (in == null ? null : new ByteArrayInputStream(resBody));
                doc = new Document(docType, baInStr, clientContext, null);
            } else {
                MesaLog aLog = new MesaLog(SiteProtectorHttpDocumentStore.class.getName());
                aLog.logError("SiteProtectorHttpDocumentStore Problem");
                InputStream errorStream = aConnection.getErrorStream();
                if (errorStream != null) {
                    aLog.logError(errorStream.toString());
                }
            }
        } catch (IOException e) {
            throw new DocumentStoreException("SiteProtectorHttpDocumentStore IO Connection issue", e);
        }

        return doc;
    }

    /**
     * Consumes (reads to the end of) a given {@link InputStream}
     * 
     * @param instr the stream to consume (read and close).
     * @return the stream contents as a <code>byte[]</code> array.
     */
    public static byte[] consumeStream(InputStream instr) throws IOException {
        // Buffering matters because the copy below calls read() once per byte.
        BufferedInputStream bistr = new BufferedInputStream(instr);
        ByteArrayOutputStream bostr = new ByteArrayOutputStream();
        consumeStream(bistr, bostr);
        return bostr.toByteArray();
    }

    /**
     * Consumes (reads to the end of) a given {@link InputStream}
     * 
     * @param instr the stream to consume (read and close).
     * @param outstr the stream to copy into (write and close).
     */
    public static void consumeStream(InputStream instr, OutputStream outstr) throws IOException {

        // Both streams are closed after the copy completes, so callers must not use either one
        // afterwards.
        int b;
        // copy byte-by-byte
        while ((b = instr.read()) >= 0) {
            outstr.write(b);
        }

        outstr.close();
        instr.close();

    }

    /**
     * MalformedURLException is logged, not thrown. IOException and a non-2xx status surface as a
     * DocumentStoreException, as does one from getConnection.
     */
    public void updateDocument(Document doc) throws DocumentStoreException {
        // The request body is whatever available() reports at this moment, read in a single call.
        // A BufferedInputStream over a bundled resource, as SiteProtectorDocumentStore supplies,
        // usually reports its full remaining length.
        try {
            HttpsURLConnection aConnection = null;
            aConnection = getConnection(doc.docType, doc.clientContext);
            aConnection.setRequestMethod("PUT");
            aConnection.setDoOutput(true);

            aConnection.setRequestProperty("Content-Type", "application/json");
            aConnection.setRequestProperty("Accept", "application/json");
            aConnection = updateCookie(aConnection);
            m_logger.logDebug("Request:" + aConnection.getRequestMethod() + " " + aConnection.getURL());
            for (Map.Entry<String, List<String>> aHeader : aConnection.getRequestProperties().entrySet()) {
                // the cookie carries the authentication token
                Object value = "Cookie".equalsIgnoreCase(aHeader.getKey()) ? "[hidden]" : aHeader.getValue();
                m_logger.logDebug(aHeader.getKey() + "=" + value);
            }
            OutputStream outStr = aConnection.getOutputStream();
            int available = doc.docContents.available();
            // For example, an empty document reports 0, so the method logs and returns without
            // sending anything and without throwing.
            if (available <= 0) {
                m_logger.logError("No bytes available to read from the document.");
                return;
            }
            byte[] docBytes = new byte[doc.docContents.available()];
            doc.docContents.read(docBytes, 0, available);
            outStr.write(docBytes);
            outStr.flush();
            outStr.close();

            // for result data.
            for (Map.Entry<String, List<String>> map : aConnection.getHeaderFields().entrySet()) {
                m_logger.logDebug(map.getKey() + "=" + map.getValue());
            }
            // The status is read only after the body has been written and the output stream
            // closed, which completes the PUT exchange.
            int respCode = aConnection.getResponseCode();
            m_logger.logDebug("Response Status:" + respCode);
            InputStream in = null;
            if (respCode >= 200 && respCode < 300) {
                in = aConnection.getInputStream();
            } else {
                in = aConnection.getErrorStream();
            }
            // The response or error body is read only when debug logging is on; otherwise it is
            // left unread.
            if (m_logger.isLoggableDebug()) {
                InputStreamReader inputStream = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(inputStream);

                String str;
                m_logger.logDebug("Response Body:");
                while ((str = bufReader.readLine()) != null) {
                    m_logger.logDebug(str);
                }
            }
            aConnection.disconnect();
            // Throwing an IOException routes a failed status through the catch below, so it is
            // logged and then rethrown as DocumentStoreException.
            if (respCode < 200 || respCode >= 300) {
                throw new IOException("SiteProtectorHttpDocumentStore update failed, status " + respCode);
            }
        } catch (MalformedURLException e) {
            MesaLog aLog = new MesaLog(SiteProtectorHttpDocumentStore.class.getName());
            aLog.logError("SiteProtectorHttpDocumentStore URL incorrect ");
            aLog.logException(e);
        } catch (IOException e) {
            MesaLog aLog = new MesaLog(SiteProtectorHttpDocumentStore.class.getName());
            aLog.logError("SiteProtectorHttpDocumentStore IO Connection issue ");
            aLog.logException(e);
            throw new DocumentStoreException("SiteProtectorHttpDocumentStore IO Connection issue", e);
        }
    }

    /**
     * For example, a base URL B without a trailing slash, a path.policy value of docs/policy and
     * context app1 give B/docs/policy?cctxt=app1. The context is appended exactly as given.
     */
    private String buildURL(String docType, String clientContext) {
        String uri = System.getProperty(SDDS);
        if (!uri.endsWith("/")) {
            uri += "/";
        }
        uri += getURIPath(docType);

        // clientCtxt;
        uri += "?";
        uri += DS_CLIENT_CTX_ID + "=" + clientContext;

        return uri;
    }

    /**
     * Keys carry a "path." prefix, so type policy reads path.policy; a type with no entry yields
     * null.
     */
    private String getURIPath(String docType) {
        String key = "path." + docType;
        return DOCSTORE_PROPERTIES.getProperty(key);
    }

    /**
     * Loads document type-to-path properties that defines the mapping of
     * document types to paths on the document store server
     */
    private static Properties loadDocStoreProperties() {
        Properties docStoreProperties = new Properties();
        try {
            InputStream stream = SiteProtectorHttpDocumentStore.class
                    .getResourceAsStream("SiteProtectorHttpDocumentStore.properties");
            // getResourceAsStream returns null for a missing resource; turning that into an
            // IOException sends it through the same logging path.
            if (stream == null) {
                throw new IOException();
            }
            docStoreProperties.load(stream);
        } catch (IOException e) {
            MesaLog logger = new MesaLog(SiteProtectorHttpDocumentStore.class.getName());
            logger.logError("SiteProtectorHttpDocumentStore could not load its properties file.");
            logger.logException(e);
            // The map is replaced with an empty one, so after any load failure every path lookup
            // returns null.
            docStoreProperties = new Properties();
        }
        return docStoreProperties;
    }

    private static final String DS_CLIENT_CTX_ID = "cctxt";

    /**
     * Cookie name under which updateCookie sends the token.
     */
    private static final String DS_CLIENT_AUTHN = "sdds_auth";

    private static final Properties DOCSTORE_PROPERTIES = loadDocStoreProperties();

    /**
     * Per-instance logger used for the request and response debug output; the error paths create
     * their own loggers.
     */
    private MesaLog m_logger = new MesaLog(getClass().getName());

    /**
     * setRequestProperty replaces any earlier Cookie header instead of adding to it; the same
     * connection is returned so calls can be chained.
     */
    private HttpsURLConnection updateCookie(HttpsURLConnection connection) {
        connection.setRequestProperty("Cookie", DS_CLIENT_AUTHN + "=" + _authnToken);
        return connection;
    }

}

/*
 * Serves the event log page as HTML at the base path only. The constructor joins the methods from
 * getOptions into one comma-separated string and registers it for the HTML base and UUID paths.
 * Any request carrying path info is answered with 405.
 */
package com.ibm.mesa.feature.events;

import static com.ibm.mesa.literals.*;
import static java.net.HttpURLConnection.*;

import com.ibm.mesa.Page;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

public class EventLog extends MesaServlet {
    private static final long       serialVersionUID = 1L;
    /**
     * Matches an empty tail or a single slash.
     */
    protected static final String   UUID_RE_GET      = "^/?$";
    protected static final Tuple2<String, String> PATH_UUID_GET = Tuple("uuid", UUID_RE_GET);


    public EventLog() {

        // REST GET pattern
        setPaths(Array(PATH_BASE, PATH_UUID_GET));   

        // if supported REST methods for the GET method
        String[] options = getOptions();
        String optionsStr = null;
        // Builds the comma list: ["GET"] gives "GET", and ["GET","POST"] would give "GET,POST".
        for (String option : options) {
            if (optionsStr == null) {
                optionsStr = option;
            }
            else {
                optionsStr = optionsStr + "," + option;
            }
        }
        // An empty options array leaves optionsStr null, and then no HTML options are registered.
        if (optionsStr != null) {
            setOptions("html", PATH_BASE, optionsStr);
            setOptions("html", PATH_UUID, optionsStr);
        }
    }

    /**
     * Subclasses can override this to allow more methods; it is called from the constructor.
     */
    protected String[] getOptions() {
        return Array("GET");
    }

    @Override
    protected void doGet(MesaRequest request, MesaResponse response) throws Exception {
        String[] match = null;

        String path = request.getPathInfo();
        // Only a request with no path info renders the page.
        if (path == null) {
            Page page = new Page(this, request);
            response.setStatus(HTTP_OK); // 200 OK
            page.process(response.getWriter());        
            return;
        } else {
            getLogger().logDebug("Unsupported path = " + path );
            response.setStatus(HTTP_BAD_METHOD); // 405 Not Allowed
        }

    }

}

/*
 * Serves the dashboard page and its REST data. A plain GET renders the page through Page. A REST
 * GET returns either the caller's CSRF token or the widget layout stored by DashboardDB. A REST
 * update writes widget positions or visibility after checking the request body against the
 * key-to-type maps below. Failures become HTTP 400 for missing keys or malformed JSON, and 500 for
 * anything else.
 */
package com.ibm.mesa.feature.dashboard;

import com.google.gson.stream.MalformedJsonException;
import com.ibm.mesa.Page;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.common.MissingJsonKeyException;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.websphere.security.auth.WSSubject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletResponse;

public class Dashboard extends MesaServlet {
    private static final long      serialVersionUID = 1L;
    /**
     * Required keys and their Java types for each position object passed to MesaJson.verify;
     * numbers are expected as Long, so column, row and visibility must be integral.
     */
    private static HashMap<String, Class> POSITION_JSON = new HashMap<String, Class>();
    /**
     * A visibility update needs only the widget name and its new visibility value.
     */
    private static HashMap<String, Class> VISIBILITY_JSON = new HashMap<String, Class>();
    static {
        POSITION_JSON.put("name", String.class);
        POSITION_JSON.put("column", Long.class);
        POSITION_JSON.put("row", Long.class);
        POSITION_JSON.put("visibility", Long.class);
        VISIBILITY_JSON.put("name", String.class);
        VISIBILITY_JSON.put("visibility", Long.class);
    }

    /**
     * The HTML view allows only GET on the base path, while the JSON view also allows PUT, which
     * reaches doRestUpdate.
     */
    public Dashboard() {
        setPaths(literals.Array(PATH_BASE));
        setOptions("html", PATH_BASE, "GET");
        setOptions("json", PATH_BASE, "GET,PUT");
    }


    @Override
    protected void doGet(MesaRequest request, MesaResponse response)
        throws Exception {
        // The page is rendered straight into the response writer.
        new Page(this, request).process(response.getWriter());
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response) {
    	// Any URI containing "authenticate" returns the token; every other REST GET returns the
    	// widget layout.
    	if (request.getRequestURI().contains("authenticate")) {
    		// Look up the CSRF token among the caller's private credentials
            String token = null;
            try {
                Subject wsSub = WSSubject.getCallerSubject();
                if (wsSub != null) {
                    for (Object privateCred : wsSub.getPrivateCredentials()) {
                        if (privateCred instanceof String) {
                            String wsCredString = (String) privateCred;
                            if (wsCredString != null && wsCredString.startsWith("CSRF")) {
                                // Only the text between the first and second "=" is kept, so
                                // "CSRF=abc" yields "abc" and "CSRF=ab=cd" yields "ab"; a
                                // credential without "=" is skipped and the search goes on.
                                String tokenSplit[] = wsCredString.split("=");
                                if (tokenSplit.length > 1) {
                                    token = tokenSplit[1].trim();
                                    break;
                                }
                            }
                        }
                    }
                }
                // If no subject or matching credential exists, token is still null and is added to
                // the JSON as null.
                MesaJson json = new MesaJson();
                json.add("authenticity_token", token);
                response.getWriter().write(json.toString());
                response.setStatus(HttpServletResponse.SC_OK);
            }
            catch (Exception exception) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
    	}
    	else
    	{
	        try {
	            String json = DashboardDB.getWidgetJson();
	            // An empty result from the database is sent as an empty JSON array, so the client
	            // always gets an array.
	            if (json.length() == 0)
	                json = "[]";
	            response.setStatus(HttpServletResponse.SC_OK);
	            response.getWriter().write(json);
	        } catch (Exception exception) {
	            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	        }
    	}
    }

    @Override
    protected void doRestUpdate(MesaRequest request, MesaResponse response) {
        // The action is picked by the URL suffix; a URL ending in neither suffix runs no update
        // and sets no status here.
        String url = request.getFullUrl();
        try {
            if (url.endsWith("update_vis")) {
                updateVisibility(request, response);
            } else if (url.endsWith("update_pos")) {
                updatePositions(request, response);
            }
        } catch (MissingJsonKeyException e) {
            // Missing keys and unparsable JSON are the client's fault and map to 400; they are
            // caught before the general Exception so that catch does not take them.
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        } catch (MalformedJsonException e) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        } catch (Exception exception) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * Updates the positions of the dashboard widgets
     *
     * @param request
     * @param response
     * @throws MalformedJsonException
     * @throws Exception
     */
    private void updatePositions(MesaRequest request, MesaResponse response)
    throws MalformedJsonException, Exception {
        MesaJson json;

        json = new MesaJson(request.getBodyAsString());

        // "positions" may be an array of objects or a single object. Any other value writes
        // nothing and still returns 200.
        if (json.get("positions") instanceof ArrayList<?>) {
            ArrayList<MesaJson> list = (ArrayList<MesaJson>) json.get("positions");
            for (MesaJson obj : list) {
                // Every entry is verified before the database is touched.
                // DashboardDB.updatePositions deletes all rows before inserting, so one bad entry
                // aborts the request while the table is still intact.
                obj.verify(POSITION_JSON);
            }
            DashboardDB.updatePositions(list);
        } else if (json.get("positions") instanceof MesaJson) {
            MesaJson obj = (MesaJson) json.get("positions");
            obj.verify(POSITION_JSON);
            // The single-object form also clears the table first, leaving just this one widget
            // stored.
            DashboardDB.updatePosition(obj);
        }

        response.setStatus(HttpServletResponse.SC_OK);
    }

    /**
     * Updates the visibility / hidden status of the dashboard widgets
     *
     * @param request
     * @param response
     * @throws MalformedJsonException
     * @throws Exception
     */
    private void updateVisibility(MesaRequest request, MesaResponse response)
    throws MalformedJsonException, Exception {
        MesaJson json;

        json = new MesaJson(request.getBodyAsString());

        // The whole body is the object, for example {"name":"disk","visibility":0}. It must carry
        // both keys.
        json.verify(VISIBILITY_JSON);

        // Updates the row matching the name; an unknown name changes no rows and still returns
        // 200.
        DashboardDB.updateVisibility(json);

        response.setStatus(HttpServletResponse.SC_OK);
    }
}

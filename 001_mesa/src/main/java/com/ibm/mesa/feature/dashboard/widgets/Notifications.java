/*
 * Lists system notifications as JSON by running mesa_config and parsing each output line as three
 * pipe-separated fields. Items get running ids starting at 1 and are wrapped in an object that
 * names "id" as the key field. The constructor registers GET-only options for both views and both
 * paths.
 */
package com.ibm.mesa.feature.dashboard.widgets;

import com.ibm.mesa.common.MesaCommand;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import java.util.ArrayList;

import javax.servlet.http.HttpServletResponse;

public class Notifications extends MesaServlet {
    private static final long serialVersionUID = 1L;
    private static final String[] NOTIFICATION_COMMAND = {
        "mesa_config", "wga.notifications"
    };
    /**
     * Path pattern for the uuid segment, shared in form with the other widget servlets.
     */
    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";

    protected static final Tuple2<String, String> PATH_UUID_ALL = 
    literals.Tuple("uuid", UUID_RE_ALL);


    public Notifications() {
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // The option arrays are turned into comma-separated strings, for example {"GET"} stays
        // "GET" and {"GET","PUT"} becomes "GET,PUT".
        String[] options = this.getOptions();
		String[] restOptions = this.getRestOptions();
		String actualOptions = null;
		String restOptionsStr = null;

		for (String option : options)
		{
			if (actualOptions == null) {
				actualOptions = option;
			}
			else
			{
				actualOptions = actualOptions + "," + option;
			}
		}

		for (String option : restOptions)
		{
			if (restOptionsStr == null) {
				restOptionsStr = option;
			}
			else
			{
				restOptionsStr = restOptionsStr + "," + option;
			}
		}

    	// No options are set for a view whose array was empty, because its string stays null.
    	if (actualOptions != null) {
            setOptions("html", PATH_BASE, actualOptions);
            setOptions("html", PATH_UUID, actualOptions);
    	}

    	if (restOptionsStr != null) {
            setOptions("json", PATH_BASE, restOptionsStr);
            setOptions("json", PATH_UUID, restOptionsStr);
    	}
    }
    
    protected String[] getRestOptions()
    {
    	return literals.Array("GET");
    }

	protected String[] getOptions()
    {
    	return literals.Array("GET");
    }

    @Override
    protected void doRestGet(MesaRequest request, MesaResponse response)
    throws Exception {

        MesaJson json            = new MesaJson();
        ArrayList<MesaJson> notifications = null;
        MesaCommand c = new MesaCommand(NOTIFICATION_COMMAND);
        // A failed command gives 500 with no body.
        if (c.getRC() != 0) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        // Empty output leaves notifications null, so "items" is put as null rather than as an
        // empty list.
        if (c.getStdout().length() != 0) {
            int identifier = 1;
            notifications = new ArrayList<MesaJson>();
            for (String line : c.getStdoutArray()) {
                // Lines must be messageId|timestamp|message. A message containing "|" gives more
                // than three parts, and a trailing empty field is dropped by split; either way the
                // whole response becomes 500.
                String info[] = line.split("\\|");
                if (info.length != 3) {
                    response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    return;
                }
                MesaJson entry = new MesaJson();
                // Ids count from 1 in output order, so the first line gets id 1 and the third gets
                // id 3.
                entry.put("id", identifier++);
                entry.put("messageId", info[0]);
                entry.put("timestamp", info[1]);
                entry.put("message", info[2]);
                notifications.add(entry);
            }
        }
        // "identifier" names "id" as each item's key field; "label" refers to a field the items do
        // not carry.
        json.put("identifier", "id");
        json.put("label", "label");
        json.put("items", notifications);

        response.setStatus(HttpServletResponse.SC_OK);
        response.getWriter().write(json.toString());
    }

}

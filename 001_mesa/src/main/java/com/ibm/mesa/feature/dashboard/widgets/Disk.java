/*
 * Reports the size and free space of the root filesystem as JSON by running df and reading the
 * second output line. The constructor builds the allowed-method lists from getOptions and
 * getRestOptions and registers them for the HTML and JSON views of both paths.
 */
package com.ibm.mesa.feature.dashboard.widgets;

import com.ibm.mesa.common.MesaCommand;
import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import javax.servlet.http.HttpServletResponse;

public class Disk extends MesaServlet {
    private static final long serialVersionUID = 1L;
    private static final String[] DISK_COMMAND = {
        "df", "-mk", "/"
    };
    /**
     * Path pattern for the uuid segment: a word character, then any text, allowing slash-separated
     * parts after it.
     */
    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";

    protected static final Tuple2<String, String> PATH_UUID_ALL = 
    literals.Tuple("uuid", UUID_RE_ALL);


    public Disk() {
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // Each option array is joined into a comma list, for example {"GET","PUT"} gives
        // "GET,PUT". A subclass override of these methods runs during this constructor, before the
        // subclass's own fields are initialised.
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

    	// An empty option array leaves the string null, so no options are registered for that
    	// view.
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
        MesaCommand c = new MesaCommand(DISK_COMMAND);
        if (c.getRC() == 0 && c.getStdoutArray().size() >= 2) {
            String output[] = c.getStdoutArray().get(1).split("\\s+");
            // The data line must split into exactly six whitespace-separated fields. A device name
            // that wraps onto its own line fails this check and gives 500.
            if (output.length != 6) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }
            // With a line like "/dev/x 1000 400 600 40% /", size is "1000" and free is "600". Both
            // are sent as strings, not numbers.
            json.put("size", output[1]);
            json.put("free", output[3]);
        } else {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }


        response.setStatus(HttpServletResponse.SC_OK);
        response.getWriter().write(json.toString());
    }

}

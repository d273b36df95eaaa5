/*
 * Lists network interfaces and their IPs as JSON by running mesa_config and parsing its pipe- and
 * comma-separated output. Each IP becomes one item with a running numeric id. The result is served
 * from doGet, and the constructor registers GET-only options for both views.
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

public class Interfaces extends MesaServlet {
    private static final long serialVersionUID = 1L;
    private static final String[] INTERFACES_COMMAND = {
        "mesa_config", "wga.interfaces"
    };
    /**
     * Same uuid path pattern as the other dashboard widgets: a word character followed by optional
     * slash-separated parts.
     */
    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";

    protected static final Tuple2<String, String> PATH_UUID_ALL = 
    literals.Tuple("uuid", UUID_RE_ALL);


    public Interfaces() {
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // The two method arrays become comma lists, so a subclass returning {"GET","PUT"} would
        // register "GET,PUT".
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

    	// A null list means the override returned no methods, and that view then gets no options.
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
    protected void doGet(MesaRequest request, MesaResponse response)
    throws Exception {
        MesaJson json = new MesaJson();
        MesaCommand c = new MesaCommand(INTERFACES_COMMAND);
        // A non-zero exit code gives 500 with no body.
        if (c.getRC() != 0) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        // Ids start at 1 and keep counting across all lines, so every item has a distinct id.
        int identifier = 1;
        ArrayList<MesaJson> interfaces = new ArrayList<MesaJson>();
        for (String line : c.getStdoutArray()) {
            // Each line has the form type|iface,ipA,ipB|iface2,ipC. Field 0 is the type, and each
            // later field is an interface name followed by its IPs.
            String tokens[] = line.split("\\|");
            for (int i = 1; i < tokens.length; i++) {
                String subtoken[] = tokens[i].split(",");
                // Starting j at 1 skips the interface name. "eth0,ipA,ipB" yields two items for
                // eth0, and an interface with no IP yields none.
                for (int j = 1; j < subtoken.length; j++) {
                    MesaJson entry = new MesaJson();
                    entry.put("id", identifier++);
                    entry.put("interface", subtoken[0]);
                    entry.put("ip", subtoken[j]);
                    entry.put("type", tokens[0]);
                    interfaces.add(entry);
                }
            }
        }
        // The top-level object names "id" as the key field of each item and "label" as the label
        // field; the items themselves carry no label key.
        json.put("identifier", "id");
        json.put("label", "label");
        json.put("items", interfaces);
        
        response.setStatus(HttpServletResponse.SC_OK);
        response.getWriter().write(json.toString());
    }

}

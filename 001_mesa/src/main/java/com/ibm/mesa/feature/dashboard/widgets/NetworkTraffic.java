/*
 * Reports per-port network traffic as JSON from an rrdtool fetch of the last day's averages,
 * parsed by RRDHelper. It builds one object per port, keyed by device name, from the parallel
 * PORTS and DEVICES arrays. The constructor registers GET-only options for the HTML and JSON
 * views.
 */
package com.ibm.mesa.feature.dashboard.widgets;

import com.ibm.mesa.common.MesaJson;
import com.ibm.mesa.feature.analysis.RRDHelper;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;
import com.ibm.mesa.types.Tuple2;

import javax.servlet.http.HttpServletResponse;

public class NetworkTraffic extends MesaServlet {
    private static final long serialVersionUID = 1L;
    /**
     * Port labels; entry i pairs with DEVICES[i], so both arrays must keep the same length and
     * order.
     */
    private static final String[] PORTS = {
        "P.1",
        "P.2",
        "P.3",
        "P.4"
    };
    private static final String[] DEVICES = {
        "eth2",  // P.1
        "eth3",  // P.2
        "eth4",  // P.3
        "eth5"  // P.4
    };
    /**
     * Fetches AVERAGE values starting one day back ("-s -1d") from the net.rrd database.
     */
    private static final String[] RRD_COMMAND = {
        "/usr/bin/rrdtool", "fetch", "/var/iss-db/net.rrd", "AVERAGE", "-s", "-1d"
    };
    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";

    protected static final Tuple2<String, String> PATH_UUID_ALL = 
    literals.Tuple("uuid", UUID_RE_ALL);


    public NetworkTraffic() {
        // Both the base path and the uuid-pattern path route to this servlet.
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // Option arrays are joined with commas, for example {"GET","HEAD"} becomes "GET,HEAD", and
        // then registered for both paths.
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

    	// Registration is skipped when the joined list is null, which happens only for an empty
    	// array.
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
        MesaJson networkjsons    = new MesaJson();
        RRDHelper helper         = new RRDHelper(RRD_COMMAND);

        // If parsing fails, the request ends with 500 and nothing is written.
        if (!helper.parseData()) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        // The loop runs over PORTS.length and indexes DEVICES with the same i, which relies on the
        // two arrays lining up.
        for (int i = 0; i < PORTS.length; i++) {
            MesaJson obj = new MesaJson();
            // State is always reported as "up"; it is not read from the RRD data.
            obj.put("state", "up");
            obj.put("id", DEVICES[i]);
            obj.put("netport", PORTS[i]);
            // Field names join the device and a suffix, for example "eth2inbytes" for the first
            // port, and the same name is used for the lookup and the output key.
            obj.put(DEVICES[i] + "inbytes", helper.getField(DEVICES[i] + "inbytes"));
            obj.put(DEVICES[i] + "outbytes", helper.getField(DEVICES[i] + "outbytes"));
            networkjsons.put(DEVICES[i], obj);
        }
        // Resulting shape: {"prot":{"eth2":{...},"eth3":{...},...}}.
        json.put("prot", networkjsons);

        response.setStatus(HttpServletResponse.SC_OK);
        response.getWriter().write(json.toString());
    }


}

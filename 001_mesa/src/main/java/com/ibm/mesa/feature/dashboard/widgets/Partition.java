/*
 * Reports the two firmware partitions as a JSON array of two objects by running several
 * mesa_control commands through one reused MesaCommand. It first lists the firmware names and
 * finds the active partition. For each partition it then adds key/value info lines and a comment,
 * and any failing info or comment command turns the response into 500. The constructor registers
 * GET-only options for both views.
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
import java.util.HashMap;

import javax.servlet.http.HttpServletResponse;

public class Partition extends MesaServlet {
    private static final long serialVersionUID = 1L;
    private static HashMap<String, String> INSTALL_TYPES = new HashMap<String, String>();
    static {
        INSTALL_TYPES.put("XPU", "xpu");
        INSTALL_TYPES.put("USB", "backup_strings.usb");
        INSTALL_TYPES.put("ISO", "backup_strings.iso");
        INSTALL_TYPES.put("Backup", "backup_strings.backup");
    }
    /**
     * The output of "list_firmware" is read line by line, and line i names partition i+1.
     */
    private static final String[] LIST_P = {
        "mesa_control", "list_firmware"
    };
    private static final String[] ACTIVE_P = {
        "mesa_control", "get_active_firmware"
    };
    /**
     * The command for partition 1 carries "1" and the one for partition 2 carries "2"; the loop
     * picks between them by index.
     */
    private static final String[] INFO_P1 = {
        "mesa_control", "get_firmware_info", "1"
    };
    private static final String[] INFO_P2 = {
        "mesa_control", "get_firmware_info", "2"
    };
    private static final String[] COMMENT_P1 = {
        "mesa_control", "get_firmware_comment", "1"
    };
    private static final String[] COMMENT_P2 = {
        "mesa_control", "get_firmware_comment", "2"
    };
    /**
     * uuid path segment pattern, the same as in the other widget servlets.
     */
    protected static final String UUID_RE_ALL = "(\\w+.*\\w*(/*\\w*)*)";

    protected static final Tuple2<String, String> PATH_UUID_ALL = 
    literals.Tuple("uuid", UUID_RE_ALL);


    public Partition() {
        setPaths(literals.Array(PATH_BASE, PATH_UUID_ALL));

        // The constructor joins each option array with commas and registers the result for the
        // HTML and JSON views on PATH_BASE and PATH_UUID.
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

    	// Only a non-empty option array leads to registration.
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

        // json[0] holds partition 1 and json[1] holds partition 2.
        MesaJson[] json           = { new MesaJson(), new MesaJson() };
        MesaCommand c             = new MesaCommand(LIST_P);

        if (c.getRC() != 0) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        // The names are taken before c is reused for the next command.
        ArrayList<String> firmware_names = c.getStdoutArray();

        c.runCommand(ACTIVE_P);
        // Output "1" marks partition 1 as active, and any other output, including empty, marks
        // partition 2. The exit code of this command is not checked.
        int active = (c.getStdout().trim().equals("1")) ? 1 : 2;

        for (Integer i = 0;  i < 2; i++) {
            String id = i.toString();
            // The label uses the zero-based index: if partition 1 is active, it reads "0
            // (Active)", while "id" below is 1.
            if (active == i + 1) id +=  " (Active)";

            // Get basic data
            json[i].put("id", i + 1);
            json[i].put("active", active);
            json[i].put("partition", id);
            // This needs at least two lines of firmware names; get(i) throws for a missing line.
            json[i].put("name", firmware_names.get(i));

            // Get more info
            c.runCommand((i == 0) ? INFO_P1 : INFO_P2); 
            if (c.getRC() != 0) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }
            for (String line : c.getStdoutArray()) {
                // Only lines with exactly one " = " are kept, and their left side becomes a JSON
                // key, so a key such as "name" replaces the value set above.
                String split[] = line.split(" = ");
                if (split.length == 2)
                    json[i].put(split[0], split[1]);
            }

            // Get comment
            c.runCommand((i == 0) ? COMMENT_P1 : COMMENT_P2);
            if (c.getRC() != 0) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }
            // The whole comment output is stored as one string without trimming.
            json[i].put("comment", c.getStdout());
            
        }

        response.setStatus(HttpServletResponse.SC_OK);
        // The two objects are written together as one JSON array.
        response.getWriter().write(MesaJson.toJson(json));
    }


}

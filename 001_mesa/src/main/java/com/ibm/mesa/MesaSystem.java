/*
 * Runs system programs through MesaCommand and packs the exit code, stdout and stderr into a
 * MesaSystemReturn. The named helpers put a fixed program path in front of the given arguments. If
 * the command fails to execute, the stack trace is printed and the result holds rc -1 with null
 * output and errors.
 */
package com.ibm.mesa;

import com.ibm.mesa.common.CommandFailedToExecuteException;
import com.ibm.mesa.common.MesaCommand;

import java.util.List;

public class MesaSystem {

    /**
     * The three codes are distinct powers of two, so each one occupies its own bit.
     */
    public static final int CONFIG_EXIT_FAILURE = 1;
    public static final int CONFIG_EXIT_NEED_REBOOT = 2;
    public static final int CONFIG_EXIT_NEED_LMI_RESTART = 4;

    public static class MesaSystemReturn {
        public int rc;
        public String output;
        public String errors;
    };

    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    
    public static MesaSystemReturn sysRoute(String... args) {
        return execProgram("/sbin/route", args);
    }
    
    public static MesaSystemReturn mesaControl(String... args) {
        return execProgram("/usr/sbin/mesa_control", args);
    }
    
    public static MesaSystemReturn mesaConfig(String... args) {
        return execProgram("/usr/sbin/mesa_config", args);
    }

    /**
     * For example, mesaControl("stop") runs a command array of {program path, "stop"}.
     */
    private static MesaSystemReturn execProgram(String program, String... args) {
        List<String> command = literals.List(args);
        command.add(0, program);
        return exec(command.toArray(EMPTY_STRING_ARRAY));
    }
    
    public static MesaSystemReturn exec(String... args) {
        MesaSystemReturn rv = new MesaSystemReturn();
        
        try {
            MesaCommand mc = new MesaCommand(args);
            rv.rc = mc.getRC();
            rv.output = mc.getStdout();
            rv.errors = mc.getStderr();
        } 
        catch(CommandFailedToExecuteException cftee) {
            cftee.printStackTrace();
            rv.rc =  -1;
        }
        return rv;
    }

    /**
     * This variant also hands a library path to MesaCommand and handles a failed execution in the
     * same way.
     */
    public static MesaSystemReturn exec(String pathToLibs, String[] cmd){
    	MesaSystemReturn rv = new MesaSystemReturn();
        try{
        	MesaCommand mc = new MesaCommand(cmd, pathToLibs);
            rv.rc = mc.getRC();
            rv.output = mc.getStdout();
            rv.errors = mc.getStderr();
        } 
        catch(CommandFailedToExecuteException cftee){
            cftee.printStackTrace();
            rv.rc =  -1;
        } 
        return rv;
    }
}

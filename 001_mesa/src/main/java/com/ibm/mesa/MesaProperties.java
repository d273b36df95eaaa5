/*
 * Holds process-wide settings as static fields, filled once when the class initializes from a
 * properties file in the working directory, plus helpers that test for marker files showing the
 * appliance's state. If the file cannot be read, a fixed fallback set is used instead. The state
 * helpers check the filesystem on each call, so they reflect changes without a restart.
 */
package com.ibm.mesa;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class MesaProperties {
	
	/**
	 * These initial values last only until the static block runs, which replaces each field. A
	 * string key absent from a loaded file becomes null, and an absent boolean key becomes false
	 * through parseBoolean; for example, enableHSTS starts true but a file without its key sets it
	 * to false.
	 */
	public static String DeploymentModel = "";
	public static String ApplianceType = "";
	public static boolean MesaLogEventAvailable = false;
	public static boolean LMIDebugEnabled = false;
	public static String SessionDBConnectionString = "";
	public static String UserDBConnectionString = "";
	public static String ServletPipeline = "";
    public static String SecurityModel = "";
    public static boolean NativeSecurity = false;
	public static boolean enableHSTS = true;

  
	static {
		Properties props = loadProperties();
        if (props != null) {
        	DeploymentModel = props.getProperty("mesa.deploymentModel");
        	ApplianceType = props.getProperty("mesa.applianceType");
        	MesaLogEventAvailable = Boolean.parseBoolean(props.getProperty("mesa.log.mesa_log_event_available"));
        	LMIDebugEnabled = Boolean.parseBoolean(props.getProperty("mesa.lmi.debug.enabled"));
        	SessionDBConnectionString = props.getProperty("mesa.sessionDatabase");
        	UserDBConnectionString = props.getProperty("mesa.userDatabase");
        	ServletPipeline = props.getProperty("mesa.servletPipeline");
        	SecurityModel = props.getProperty("mesa.securityModel");
        	// NativeSecurity becomes true only for a case-insensitive "Native"; otherwise it keeps
        	// false.
        	if(SecurityModel != null && SecurityModel.equalsIgnoreCase("Native")){
        	    NativeSecurity = true;
        	}
            enableHSTS = Boolean.parseBoolean(props.getProperty("mesa.strict_transport_security.enabled"));
        }
	}
    
	public static boolean Configured() {
		File configF = new File("/var/www/lmi/datastore/state/configured");
		boolean result = configF != null && configF.exists();
		return result;
    }
	
	public static boolean SlaAccepted() {
		File configF = new File("/var/www/lmi/datastore/state/sla_accepted");
		boolean result = configF != null && configF.exists();
		return result;
    }
	
	public static boolean FipsModeEnabled() {
		File fipsModeF = new File("/etc/fipsmode");
		boolean result = fipsModeF != null && fipsModeF.exists();
		return result;
    }

    /**
     * Unlike the other checks, this one needs a regular file, so a directory of that name gives
     * false.
     */
    public static boolean isGatewayMode()
    {
        File gwMode = new File("/etc/appliance_mode_gateway");
        return gwMode.isFile();
    }
    
	/**
	 * DeploymentModel must be non-null here, because equals is called on it.
	 */
	public static boolean ManagedByOther() {
        // A SiteProtector deployment is never managed by another.
        if (com.ibm.mesa.MesaProperties.DeploymentModel.equals("SiteProtector"))
            return false;
		File managedByOtherF = new File("/var/www/lmi/datastore/state/managed_by_other");
		boolean result = managedByOtherF != null && managedByOtherF.exists();
		return result;
    }
	
    /**
     * This returns the same result as identityConfigured.
     */
    public static boolean isimConfigured() {
    	
        return identityConfigured();
    }
	
	/**
	 * Reads mesa.properties from the JVM's working directory (user.dir). On any failure it logs
	 * the error and builds a fallback set: the external event tool and debug are off, the database
	 * strings are empty, and the transport-security flag is on. applianceType and securityModel
	 * are absent from that set, so those fields become null.
	 */
	private static Properties loadProperties() {
		Properties props = new Properties();
		String curDir = System.getProperty("user.dir");
		File propF = new File(curDir + "/mesa.properties");
		try {
			InputStream is = new FileInputStream(propF);
			props.load(is);
		}
		catch (Exception ex) {
			MesaLog logger = new MesaLog(MesaProperties.class.getName());
			logger.logError("MesaProperties could not load its properties file.");
			logger.logException(ex);
			props = new Properties();
			props.setProperty("mesa.deploymentModel","SiteProtector");
			props.setProperty("mesa.log.mesa_log_event_available","false");
			props.setProperty("mesa.lmi.debug.enabled","false");
			props.setProperty("mesa.sessionDatabase","");
			props.setProperty("mesa.userDatabase", "");
			props.setProperty("mesa.servletPipeline","com.ibm.mesa.servlet.MesaServletPipeline");
			props.setProperty("mesa.strict_transport_security.enabled", "true");
		}
		return props;
	}

    public static boolean identityConfigured() {
        File configF = new File("/var/www/lmi/datastore/state/ispim-configured");
        boolean result = configF != null && configF.exists();
        return result;
    }
}

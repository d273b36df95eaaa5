/*
 * Wraps a java.util.logging Logger named by the caller with level-specific helpers that pass
 * optional source class and method names through logp, and it also reports system events. An
 * event's data map is flattened to comma-separated key=value text. When
 * MesaProperties.MesaLogEventAvailable is false, that text is written to the log; otherwise it
 * goes to an external event tool run as a child process, either as one argument or in a temporary
 * file. When no catalog is given, one is derived from the event id's first three characters.
 */
package com.ibm.mesa;

import com.ibm.mesa.core.catalogs.EventId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MesaLog {
	private Logger m_logger;

	/**
	 * Each event sent to this tool runs it as: -e id, -c catalog, then the data or -f with a file
	 * path.
	 */
	private static final String MESA_LOG_EVENT = "/usr/sbin/mesa_log_event";

	public MesaLog(String classname) {
		m_logger = Logger.getLogger(classname);
	}
	public void logDebug(String msg) {
		// Empty strings are passed as the source class and method when none are given, so the
		// record carries no caller names.
		m_logger.logp(Level.FINE, "", "", msg);
	}
	public void logDebug(String msg, String classname) {
		m_logger.logp(Level.FINE, classname, "", msg);
	}
	public void logDebug(String msg, String classname, String methodname) {
		m_logger.logp(Level.FINE, classname, methodname, msg);
	}
	
	
	public void logInfo(String msg) {
		m_logger.logp(Level.INFO, "", "", msg);
	}
	public void logInfo(String msg, String classname) {
		m_logger.logp(Level.INFO, classname, "", msg);
	}
	public void logInfo(String msg, String classname, String methodname) {
		m_logger.logp(Level.INFO, classname, methodname, msg);
	}
	
	public void logWarn(String msg) {
		m_logger.logp(Level.WARNING, "", "", msg);
	}
	public void logWarn(String msg, String classname) {
		m_logger.logp(Level.WARNING, classname, "", msg);
	}
	public void logWarn(String msg, String classname, String methodname) {
		m_logger.logp(Level.WARNING, classname, methodname, msg);
	}
	
	public void logError(String msg) {
		m_logger.logp(Level.SEVERE, "", "", msg);
	}
	public void logError(String msg, String classname) {
		m_logger.logp(Level.SEVERE, classname, "", msg);
	}
	public void logError(String msg, String classname, String methodname) {
		m_logger.logp(Level.SEVERE, classname, methodname, msg);
	}
	
	/**
	 * The throwable's toString and its full stack trace are logged together as one error message;
	 * if building the trace fails, only toString is logged.
	 */
	public void logException(Throwable e) {
		try {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));

			String stackTrace = sw.toString();
			logError(e.toString() + "\n" + stackTrace);
		}
		catch (Exception ex) {
			logError(e.toString());
		}
	}

	public void logSystemEvent(EventId eventId) {
        logSystemEvent(eventId, inferCatalog(eventId.id), null);
    }

    public void logSystemEvent(EventId eventId, Map<String, String> data) {
        logSystemEvent(eventId, inferCatalog(eventId.id), data);
    }

    public void logSystemEvent(EventId eventId, String catalog, Map<String, String> data) {
        logSystemEvent(eventId, catalog, data, false);
    }

    /**
     * For example, data {host=a, port=1} becomes "host=a,port=1", with pairs in the map's
     * iteration order; a null or empty map gives an empty string.
     */
    public void logSystemEvent(EventId eventId, String catalog, Map<String, String> data, Boolean isParamFileNeeded) {
        
        StringBuilder builder = new StringBuilder();
        String dataStr = "";

        if (data != null && data.size() > 0) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                builder.append(",");
            }
            
            // This removes the trailing comma left by the loop; it runs only when at least one
            // pair was appended.
            builder.deleteCharAt(builder.length() - 1);
            dataStr = builder.toString();
        }

        if (!MesaProperties.MesaLogEventAvailable) {
            StringBuilder outputMessage = new StringBuilder();
            
            // Without the external tool the message is the id alone, or the id with the data
            // between bars, e.g. "ABC123I|host=a|".
            outputMessage.append(eventId.id);
            if (dataStr.length() > 0) {
	            outputMessage.append("|");
	            outputMessage.append(dataStr);
	            outputMessage.append("|");
            }
            switch (eventId.id.charAt(eventId.id.length()-1))
            {
            case 'E':
            	logInfo(outputMessage.toString());
            	break;
            case 'I':
            	logInfo(outputMessage.toString());
            	break;
            case 'W':
            	logInfo(outputMessage.toString());
            	break;
            default:
            	logInfo(outputMessage.toString());
            	break;
            }
        }
        else {
            try {
                Process p = null;
                File f = null;
                // With isParamFileNeeded, the data goes to a new temporary file passed with -f
                // instead of on the command line. That file is removed once the tool exits.
                if (isParamFileNeeded) {
                    // Saving parameters to a file
                    f = File.createTempFile("paramFile", ".txt");
                    FileOutputStream fStream = new FileOutputStream(f);
                    fStream.write(dataStr.getBytes());
                    fStream.close();
                    p = Runtime.getRuntime().exec(literals.Array(MESA_LOG_EVENT, "-e", eventId.id, "-c", catalog, "-f", f.getAbsolutePath()));
                }
                else {                
                    p = Runtime.getRuntime().exec(literals.Array(MESA_LOG_EVENT, "-e", eventId.id, "-c", catalog, dataStr));
                }
                
                // Both output streams are read to their end before waitFor, so the tool's pipes
                // are emptied while it runs; stderr is read first.
                BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));

                while (err.readLine() != null) {
                    // Read from error buffer, but no-op
                }

                while (out.readLine() != null) {
                    // Read from stdout buffer, but no-op
                }

                // The temporary file is deleted only after the tool exits. A non-zero exit code is
                // logged as an error, and any exception, including one from exec, goes through
                // logException.
                int exitCode = p.waitFor();
                if (f != null) {
                    f.delete();
                }
                if (exitCode != 0) {
                    logError("Failed to create mesa system event. RetCode=" + exitCode);
                }
            }
            catch (Throwable t) {
                logException(t);
            }
        }
    }

	/**
	 * These checks let callers skip building a costly message when its level is disabled.
	 */
	public boolean isLoggableDebug() {
		return m_logger.isLoggable(Level.FINE);
	}
	
	public boolean isLoggableInfo() {
		return m_logger.isLoggable(Level.INFO);
	}
	public boolean isLoggableWarn() {
		return m_logger.isLoggable(Level.WARNING);
	}
	public boolean isLoggableError() {
		return m_logger.isLoggable(Level.SEVERE);
	}
	
	/**
	 * For example, "ABC123I" gives "ABC_events", and any id shorter than three characters gives
	 * "unknown".
	 */
	private String inferCatalog(String eventId) {
        if (eventId.length() >= 3) {
            return eventId.substring(0, 3) + "_events";
        }
        else {
            return "unknown";
        }
    }
}

/*
 * Restarts the web server by running the command "mesa_control restart_lmi <delay>" on a
 * background thread, so the caller does not wait for it to finish. restartWebserver builds a
 * RestartWebserverThread with the delay, starts it and returns that thread's success flag. The
 * thread runs the command through MesaCommand and logs its stdout and stderr when the return code
 * is non-zero. It sets the flag to false only when running the command throws.
 */
package com.ibm.mesa.utils;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.common.MesaCommand;

/*******************************************************************************
 *
 * NAME:
 *   Appliance
 *
 * PURPOSE:
 *   this class wraps OS commands
 *
 ******************************************************************************/

public class Appliance
{
    private static class RestartWebserverThread extends Thread
    {
        private int delaySecs;
        /**
         * Starts true and is cleared only by the catch block in run; a non-zero return code logs
         * output but leaves the flag true.
         */
        private boolean success = true;
        private MesaLog m_logger;

        public RestartWebserverThread(int delaySecs)
        {
            this.delaySecs = delaySecs;
            this.m_logger = new MesaLog("RestartWebserverThread");
        }

        public void run()
        {
            // The delay is passed as the third argument in decimal text, e.g. 30 becomes "30".
            final String[] args = { "mesa_control","restart_lmi", Integer.toString(delaySecs)};
            MesaCommand cmd;
            try
            {
                cmd = new MesaCommand(args);
                int rc = cmd.getRC();
                if (rc != 0)
                {
                    // Each non-empty stream is logged as its own error entry, so a failure with
                    // both streams empty leaves no log line.
                    if (!cmd.getStdout().isEmpty())
                        m_logger.logError(cmd.getStdout());
                    if (!cmd.getStderr().isEmpty())
                        m_logger.logError(cmd.getStderr());
                }
            }
            catch (Exception e)
            {
                success = false;
                m_logger.logException(e);
            }                
        }
    }
    
    public static boolean restartWebserver(int delaySecs)
    {
        Thread t = new RestartWebserverThread(delaySecs);
        t.start();
        return ((RestartWebserverThread) t).success;
    }
}

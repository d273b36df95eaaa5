/*
 * Posts reboot, shutdown and interface restart requests, then waits until the request log shows
 * one more line for each action. The log may keep lines from earlier runs, so each check compares
 * counts taken before and after the request. It does not look for a fixed number.
 */
package com.ibm.mesa.feature.restart_shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/** RestartShutdown and Restarts: the appliance stand-in only records each request in its requests.log. */
public class RestartShutdownTest
{
    /**
     * count() reads this log again on every call. The log is read at this fixed local path, so the
     * test must share the server's file system.
     */
    private static final Path REQUESTS = Paths.get("/var/lib/mesa-standin/control/requests.log");
    private final Client admin = Client.basic("admin", "admin");

    @Test
    public void rebootAndShutdownAreRequested() throws Exception
    {
        long reboots = count("reboot"), shutdowns = count("shutdown");
        // An HTML Accept header gets a bare "true". A JSON Accept header gets {"status":true}.
        assertEquals("true", post("/restart_shutdown/reboot", "text/html").body);
        assertEquals("{\"status\":true}", post("/restart_shutdown/shutdown", "application/json").body);
        awaitMore("reboot", reboots);
        awaitMore("shutdown", shutdowns);
        // The park page takes the action type as a query parameter.
        assertEquals(200, admin.call("GET", "/restart_shutdown/park?actiontype=reboot", "text/html", null, (byte[]) null).status);
        // toString of the response is the status and the body joined by a space. The bare path
        // answers 200 with "false".
        assertEquals("200 false", post("/restart_shutdown", "text/html").toString());
    }

    @Test
    public void theManagementInterfaceRestartIsRequested() throws Exception
    {
        long restarts = count("restart_lmi");
        assertEquals("{\"restart\":true}", post("/restarts/restart_server", "application/json").body);
        awaitMore("restart_lmi", restarts);
        // The bare /restarts path answers 500 with "false".
        assertEquals("500 false", post("/restarts", "text/html").toString());
    }

    private Response post(String path, String accept) throws Exception
    {
        return admin.call("POST", path, accept, null, (byte[]) null);
    }

    /** Requests for this action in the stand-in's log (lines: date time action delay). */
    private static long count(String action) throws Exception
    {
        // A missing log counts as zero. A line counts only when it ends with a space, the action
        // and " 5", so "reboot" never matches a "shutdown" line.
        return Files.exists(REQUESTS) ? Files.readAllLines(REQUESTS).stream().filter(l -> l.endsWith(" " + action + " 5")).count() : 0;
    }

    /** The tool runs in the background: waits for one more request for the action. */
    private static void awaitMore(String action, long before) throws Exception
    {
        // Polls at most 50 times with 100 ms pauses, about 5 seconds, and stops early once the
        // count rises above before.
        for (int i = 0; i < 50 && count(action) <= before; i++)
        {
            Thread.sleep(100);
        }
        // The action name is the failure message, so a timeout shows which request never arrived.
        assertTrue(action, count(action) > before);
    }
}

/*
 * Logs two events with the mesa_log_event tool, one with inline arguments and one read from a
 * file. It then reads them back through the event filters, the CSV export and the events page. A
 * fresh policy name per run ties every filter to just these two events. The log method requires
 * exit code 0, and list GETs a filter path and parses the JSON array.
 */
package com.ibm.mesa.feature.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** The events mesa_log_event appends are listed with their texts, filtered and exported; the events page. */
public class SystemEventsTest
{
    private static final Client ADMIN = Client.basic("admin", "admin");

    private static void log(String... args) throws Exception
    {
        // Builds the argument array with the tool path first, so callers pass only its options.
        String[] command = new String[args.length + 1];
        command[0] = "/usr/sbin/mesa_log_event";
        System.arraycopy(args, 0, command, 1, args.length);
        assertEquals(0, new ProcessBuilder(command).start().waitFor());
    }

    private static JsonArray list(String path) throws Exception
    {
        Response r = ADMIN.json("GET", "/system_events" + path, null);
        assertEquals(r.toString(), 200, r.status);
        return JsonParser.parseString(r.body).getAsJsonArray();
    }

    @Test
    public void eventsAreListedFilteredAndExported() throws Exception
    {
        String policy = "p" + System.nanoTime();
        // The backslash before the comma keeps that comma inside the policy value, and the
        // description below shows it as ", b".
        Path file = Files.writeString(Files.createTempFile("event", ".txt"), "interface=LMI,user=admin,policy=" + policy + "\\, b");
        log("-e", "GLGPL1002I", "-c", "GLG_events", "interface=LMI,user=admin,policy=" + policy);
        log("-e", "GLGPL1003I", "-c", "GLG_events", "-f", file.toString());
        // The file can be removed here because log waits for the tool to exit.
        Files.delete(file);

        // The * on each side of the name matches both events by the policy name in their
        // arguments.
        JsonArray mine = list("/args/*" + policy + "*");
        assertEquals(2, mine.size());
        // The event logged last, from the file, comes first in the list.
        assertEquals("Pending policy changes were rolled back by admin through the LMI: " + policy + ", b",
            mine.get(0).getAsJsonObject().get("description").getAsString());
        assertEquals("GLGPL1002I", mine.get(1).getAsJsonObject().get("eventid").getAsString());
        assertTrue(list("").contains(mine.get(1)));
        // Spaces in the filter are sent as %20; the saved message of the first event matches.
        assertEquals(mine.get(1), list("/description/*" + policy + "%20was%20saved*").get(0));
        // A filter on an unknown column gives an empty list, not an error.
        assertEquals(0, list("/no_such_column/" + policy).size());

        Response csv = ADMIN.call("GET", "/system_events/args/*" + policy + "*", "text/html", null, (byte[]) null);
        assertTrue(csv.header("Content-Disposition").contains("Export.csv"));
        // Three lines for the two matching events, one line more than there are events.
        assertEquals(3, csv.body.split("\n").length);
        assertTrue(csv.body.contains("The policy " + policy + " was saved by admin"));

        assertEquals(200, ADMIN.call("GET", "/events", "text/html", null, (byte[]) null).status);
        // The events page answers 404 when a path segment follows it.
        assertEquals(404, ADMIN.call("GET", "/events/" + policy, "text/html", null, (byte[]) null).status);
    }
}

/*
 * Reads each dashboard widget as admin over Basic and compares it with the machine. That covers
 * the root disk size, two firmware partitions with one marked active, traffic history for eth5,
 * the interfaces list in its HTML form, and notifications parsed from the notifications file. The
 * get method checks the status and parses the body only on 200. The notifications test rewrites
 * that file and restores its old contents in finally.
 */
package com.ibm.mesa.feature.dashboard.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** The dashboard widgets: root disk, firmware partitions, port traffic, interface addresses, notifications. */
public class WidgetsTest
{
    private static final Client ADMIN = Client.basic("admin", "admin");

    private static JsonElement get(String widget, int status) throws Exception
    {
        Response r = ADMIN.json("GET", "/widgets/" + widget, null);
        assertEquals(r.toString(), status, r.status);
        // Non-200 answers are not parsed, and callers that expect an error get null back.
        return status == 200 ? JsonParser.parseString(r.body) : null;
    }

    @Test
    public void widgetsShowTheAppliance() throws Exception
    {
        // getTotalSpace is in bytes and the widget reports units of 1024 bytes, so 10737418240
        // bytes must show as 10485760.
        assertEquals(new File("/").getTotalSpace() / 1024, get("disk", 200).getAsJsonObject().get("size").getAsLong());

        JsonArray partitions = get("partition", 200).getAsJsonArray();
        assertEquals(2, partitions.size());
        for (JsonElement e : partitions)
        {
            JsonObject p = e.getAsJsonObject();
            assertTrue(p.get("name").getAsString().startsWith("Appliance "));
            // A partition's label ends in (Active) exactly when its id equals the active field.
            // JsonElement.equals compares values, so 1 and 1 match.
            assertEquals(p.get("id").equals(p.get("active")), p.get("partition").getAsString().endsWith("(Active)"));
        }

        // Traffic sits under prot, keyed by interface name, and eth5 must carry the port label
        // P.4.
        JsonObject port = get("network_traffic", 200).getAsJsonObject().getAsJsonObject("prot").getAsJsonObject("eth5");
        assertEquals("P.4", port.get("netport").getAsString());
        assertTrue(port.getAsJsonArray("eth5inbytes").size() > 0);

        // The interfaces widget answers the page's (html) request only.
        Response ifaces = ADMIN.call("GET", "/widgets/interfaces", "text/html", null, (byte[]) null);
        assertTrue(ifaces.body, ifaces.body.startsWith("{\"identifier\":\"id\",\"label\":\"label\",\"items\":["));
    }

    @Test
    public void notificationsAreListedAndABadLineFailsThem() throws Exception
    {
        Path file = Path.of("/var/lib/mesa-standin/config/notifications");
        String saved = Files.readString(file);
        try
        {
            // Two well-formed lines, each holding a message id, a timestamp and a message
            // separated by |. The second line must come back as item index 1 with id 2.
            Files.writeString(file, "WGAWA0001W|2026-01-02 03:04|Disk almost full\nWGAWA0002I|2026-01-02 03:05|Update available\n");
            JsonArray items = get("notifications", 200).getAsJsonObject().getAsJsonArray("items");
            assertEquals(JsonParser.parseString("{\"id\":2,\"messageId\":\"WGAWA0002I\",\"timestamp\":\"2026-01-02 03:05\","
                + "\"message\":\"Update available\"}"), items.get(1));
            // A line without the | separators must make the whole widget fail with 500.
            Files.writeString(file, "no fields\n");
            get("notifications", 500);
        }
        finally
        {
            // The original file content is restored even after a failed assertion.
            Files.writeString(file, saved);
        }
    }
}

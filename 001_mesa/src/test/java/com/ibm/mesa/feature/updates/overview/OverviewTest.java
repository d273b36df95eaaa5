/*
 * Checks that GET /overview reports the updates described in the update-available file. The test
 * replaces that file's content, reads the overview as admin and compares the parsed fields. It
 * then writes an unparseable date and expects the whole request to answer 500. The original
 * content is saved first and written back in the finally block, so the file is restored even when
 * an assertion fails.
 */
package com.ibm.mesa.feature.updates.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** The updates overview: the system, the available updates and the content databases. */
public class OverviewTest
{
    @Test
    public void availableUpdatesAreShown() throws Exception
    {
        // This is a real file on the host, so the test needs read and write access to it.
        Path available = Path.of("/etc/lum/update-available.yaml");
        String before = Files.readString(available);
        // Dates go in as month/day/year and are expected back as year-month-day; for example,
        // 03/15/2020 becomes 2020-03-15.
        Files.writeString(available, "firmware:\n  version: 9.9.1\n  created_date: 03/15/2020\nipm:\n  version: 9.9.2\n  created_date: 04/01/2021\n");
        try
        {
            JsonObject overview = JsonParser.parseString(Client.basic("admin", "admin").json("GET", "/overview", null).body).getAsJsonObject();
            assertTrue(overview.has("system") && overview.has("dca"));
            JsonObject firmware = overview.getAsJsonObject("available").getAsJsonObject("firmware");
            JsonObject ipm = overview.getAsJsonObject("available").getAsJsonObject("ipm");
            assertEquals("9.9.1", firmware.get("version").getAsString());
            // The file gives firmware no state or expired_install, yet the overview is expected to
            // report idle and false for them.
            assertEquals("2020-03-15 idle false", firmware.get("release_date").getAsString() + " " + firmware.get("state").getAsString() + " "
                + firmware.get("expired_install").getAsString());
            assertEquals("ipm 9.9.2 2021-04-01", ipm.get("type").getAsString() + " " + ipm.get("version").getAsString() + " " + ipm.get("release_date").getAsString());
            // a step that fails is not shown as success
            Files.writeString(available, "firmware:\n  version: 9.9.1\n  created_date: never\n");
            // The value "never" cannot be parsed as month/day/year, so this request must answer
            // 500 instead of returning a partial overview.
            assertEquals(500, Client.basic("admin", "admin").json("GET", "/overview", null).status);
        }
        finally
        {
            Files.writeString(available, before);
        }
    }
}

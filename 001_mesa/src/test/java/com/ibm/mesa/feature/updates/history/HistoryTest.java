/*
 * Appends two entries to the appliance's update history file, reads /history/records and checks
 * that the response ends with both of them converted. Names appear in display form, dates as epoch
 * milliseconds, and success 1 or 0 as Succeeded or Failed. The original text is written back in
 * finally, and an unknown path under /history must give 404.
 */
package com.ibm.mesa.feature.updates.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** The update history records from the appliance's firmware-update-history.yaml. */
public class HistoryTest
{
    @Test
    public void recordsListTheHistory() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        Path history = Path.of("/etc/lum/firmware-update-history.yaml");
        String before = Files.readString(history);
        // If k lines start with entry_tag, split with limit -1 gives k + 1 pieces, so n = k + 1.
        // For example, two existing entries lead to new tags entry_tag3 and entry_tag4, and those
        // numbers are expected back as ids.
        int n = before.split("(?m)^entry_tag", -1).length;
        Files.writeString(history, before
            + "entry_tag" + n + ":\n  name: firmware\n  event_type: Install\n  type: firmware\n  date: 2020-03-15 10:00:00\n  version: 9.9.1\n  success: 1\n"
            + "entry_tag" + (n + 1) + ":\n  name: ips\n  event_type: Rollback\n  type: ips\n  date: 2020-03-16 10:00:00\n  version: 9.9.2\n  success: 0\n");
        try
        {
            String records = admin.json("GET", "/history/records", null).body;
            // The release date is expected as Timestamp.valueOf(...).getTime(), which reads the
            // date in this JVM's default zone.
            assertTrue(records, records.endsWith("\"name\":\"Firmware\",\"id\":\"" + n + "\",\"type\":\"firmware\",\"version\":\"9.9.1\",\"status\":\"Succeeded\"},"
                + "{\"update_action\":\"Rollback\",\"release_date\":\"" + java.sql.Timestamp.valueOf("2020-03-16 10:00:00").getTime()
                + "\",\"name\":\"Security content\",\"id\":\"" + (n + 1) + "\",\"type\":\"ips\",\"version\":\"9.9.2\",\"status\":\"Failed\"}]}"));
            assertEquals(404, admin.json("GET", "/history/nothing", null).status);
        }
        finally
        {
            // Restores the exact earlier text, so later tests see the original history.
            Files.writeString(history, before);
        }
    }
}

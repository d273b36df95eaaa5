/*
 * Drives /time_settings as admin. It switches to a zone that differs from the current one, sets
 * two NTP servers, moves the appliance clock five minutes ahead and checks the system event that
 * results. It then confirms that an unknown zone is refused and that both epoch-seconds endpoints
 * follow the real clock. The finally block deletes the clock offset file, puts back the original
 * zone and restores the JVM default zone captured at the start.
 */
package com.ibm.mesa.feature.time_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** Zone, date and NTP servers through mesa_config and the time policy; the epoch seconds. */
public class TimeSettingsServletTest
{
    private static final Client ADMIN = Client.basic("admin", "admin");

    static JsonObject get(String path) throws Exception
    {
        Response r = ADMIN.json("GET", path, null);
        assertEquals(r.toString(), 200, r.status);
        // Array responses, such as the system events list, are wrapped as {"a":[...]}. Every
        // caller therefore gets a JsonObject and reads an array under the key a.
        return JsonParser.parseString(r.body.startsWith("[") ? "{\"a\":" + r.body + "}" : r.body).getAsJsonObject();
    }

    static int put(String zone, String date, String servers) throws Exception
    {
        // dateTime is included only when date is non-null. For example, put("Asia/Tokyo", null,
        // "x") sends {"timeZone":"Asia/Tokyo","enableNtp":true,"ntpServers":"x"}. NTP is always
        // enabled, and only the status code is returned.
        return ADMIN.json("PUT", "/time_settings", String.format("{\"timeZone\":\"%s\",%s\"enableNtp\":true,\"ntpServers\":\"%s\"}",
            zone, date == null ? "" : "\"dateTime\":\"" + date + "\",", servers)).status;
    }

    @Test
    public void zoneDateAndNtpServersAreSetAndAnUnknownZoneIsRefused() throws Exception
    {
        TimeZone jvmZone = TimeZone.getDefault();
        String zone = get("/time_settings").get("timeZone").getAsString();
        // Chooses a zone different from the current one, so the change can be seen whatever zone
        // the appliance starts in.
        String tokyo = zone.equals("Asia/Tokyo") ? "Europe/Paris" : "Asia/Tokyo";
        // nanoTime makes the server name unique to this run, so a match cannot come from an
        // earlier run.
        String server = "ntp" + System.nanoTime() + ".example.org";
        try
        {
            assertEquals(200, put(tokyo, null, server + ",ntp2.example.org"));
            JsonObject read = get("/time_settings");
            assertEquals(tokyo, read.get("timeZone").getAsString());
            // Only the first of the two comma-separated servers is checked, at index 0 of the
            // parsed list.
            assertEquals(server, read.getAsJsonObject("ntpConfig").getAsJsonArray("ntpServers").get(0).getAsJsonObject().get("ntpServer").getAsString());
            assertTrue(get("/time_settings/I18nTimezone").toString().contains("{\"id\":\"Asia/Tokyo\",\"name\":\"UTC+09:00 Tokyo\"}"));

            // The appliance clock five minutes ahead: the policy saved after it is logged at that time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(tokyo));
            // The time is five minutes ahead in epoch seconds and is formatted in the chosen zone.
            // For example, if now is 1000000000, then 1000000300 is sent, and the event's occurred
            // value must lie within 60 seconds of it.
            long ahead = System.currentTimeMillis() / 1000 + 300;
            // The server list is changed to "a" + server so that this PUT differs from the
            // settings saved just before.
            assertEquals(200, put(tokyo, format.format(new Date(ahead * 1000)), "a" + server));
            JsonObject event = get("/system_events/description/*Date%20and%20Time*").getAsJsonArray("a").get(0).getAsJsonObject();
            assertEquals(ahead, event.get("occurred").getAsLong(), 60);

            // A refused zone must leave the earlier zone in place, which the next read confirms.
            assertEquals(400, put("Mars/Olympus_Mons", null, server));
            assertEquals(tokyo, get("/time_settings").get("timeZone").getAsString());
            for (String path : new String[] {"/time_settings/epochsecs", "/utils"})
            {
                // Both paths report epochsecs, which must lie within 5 seconds of this JVM's
                // clock.
                assertEquals(System.currentTimeMillis() / 1000, get(path).get("epochsecs").getAsLong(), 5);
            }
        }
        finally
        {
            // deleteIfExists tolerates a run that stopped before the offset was written. The
            // original zone is then put back, followed by the JVM default zone.
            Files.deleteIfExists(Path.of("/var/lib/mesa-standin/config/clock_offset"));
            put(zone, null, server);
            TimeZone.setDefault(jvmZone);
        }
    }
}

/*
 * Checks the analysis endpoints against the machine itself: CPU shares that sum to 100, total
 * memory from /proc/meminfo, the heap limit from jvm.options, and df's storage line. The two Basic
 * clients differ only in page's empty CSRF token. With its token, script gets current values
 * without an items array; page gets history whose items must all belong to the expected data sets.
 * The get and assertSets methods are the shared steps.
 */
package com.ibm.mesa.feature.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.Test;

/** The analysis pages: current values from /proc and df, and for the pages' scripts the history in the rrd files. */
public class MonitorServletTest
{
    private static JsonObject get(Client client, String path) throws Exception
    {
        Response r = client.json("GET", path, null);
        assertEquals(r.toString(), 200, r.status);
        return JsonParser.parseString(r.body).getAsJsonObject();
    }

    private static void assertSets(JsonObject stats, Set<String> sets)
    {
        // An empty items array would pass the loop without checking anything, so at least one item
        // is required.
        assertTrue(stats.getAsJsonArray("items").size() > 0);
        for (JsonElement item : stats.getAsJsonArray("items"))
        {
            assertTrue(item.toString(), sets.contains(item.getAsJsonObject().get("set").getAsString()));
        }
    }

    @Test
    public void currentValuesAndHistory() throws Exception
    {
        Client script = Client.basic("admin", "admin");
        Client page = Client.basic("admin", "admin");
        // This blank token is the only difference from script, and the calls below expect it to
        // bring history instead of current values.
        page.csrfToken = "";
        JsonObject cpu = get(script, "/system_cpu");
        assertFalse(cpu.has("items"));
        // The three shares must add up to 100 within 0.1, for example 12.5 user, 3.5 system and 84
        // idle.
        assertEquals(100, cpu.get("user_cpu").getAsDouble() + cpu.get("system_cpu").getAsDouble() + cpu.get("idle_cpu").getAsDouble(), 0.1);
        JsonObject day = get(page, "/system_cpu"), hour = get(page, "/system_cpu?timespan=1h");
        assertEquals("System CPU Stats", day.get("label").getAsString());
        // The default span must return more points than the one-hour span.
        assertTrue(day.getAsJsonArray("items").size() > hour.getAsJsonArray("items").size());
        assertSets(hour, Set.of("usercpu", "syscpu", "idlecpu", "igicpu", "ibcpu"));

        String meminfo = Files.readString(Path.of("/proc/meminfo"));
        // Pulls the MemTotal figure in kB. The endpoint must report it in MB with two decimals, so
        // 16384000 kB gives 16000.00.
        long total = Long.parseLong(meminfo.replaceAll("(?s).*MemTotal: *(\\d+) kB.*", "$1"));
        assertFalse(get(script, "/system_memory").has("items"));
        JsonObject memory = get(page, "/system_memory?timespan=1h");
        assertEquals(String.format("%.2f", total / 1024f), memory.get("total").getAsString());
        // The heap maximum comes from jvm.options in MB and must appear with .00 added, so
        // -Xmx2048m gives 2048.00.
        String xmx = Files.readString(Path.of("/opt/IBM/wlp/usr/servers/igi/jvm.options")).replaceAll("(?s).*-Xmx(\\d+)m.*", "$1");
        assertEquals(xmx + ".00", memory.get("igimax").getAsString());
        assertSets(memory, Set.of("memoryused", "igimemused", "ibmemused"));

        JsonObject port = get(page, "/interface_statistics?prefix=M.1&timespan=1h");
        assertEquals("M.1", port.get("label").getAsString());
        assertSets(port, Set.of("eth0inbytes", "eth0outbytes"));
        // An unknown port prefix is refused with 400 rather than given an empty result.
        assertEquals(400, page.json("GET", "/interface_statistics?prefix=X.9", null).status);

        // Storage reads df's /boot line: without a separate /boot mount its code answers 500.
        boolean boot = Files.readString(Path.of("/proc/mounts")).contains(" /boot ");
        Response storage = script.json("GET", "/system_storage", null);
        assertEquals(storage.toString(), boot ? 200 : 500, storage.status);
        // The HTML form of the same storage call must succeed whether or not /boot is a separate
        // mount.
        assertEquals(200, script.call("GET", "/system_storage", "text/html", null, (byte[]) null).status);
    }
}

/*
 * Checks the /system endpoints, called as admin, against what the host reports itself: the
 * settings file for product name and version, /proc/uptime for the boot uptime, /sys/class/net for
 * MAC addresses, and fixed loopback entries for interfaces and routes. The web server uptime needs
 * a pid file that names a live process. The test therefore writes one with this JVM's pid around
 * that single request and deletes it afterwards. Every read goes through get, which fails on any
 * status other than 200.
 */
package com.ibm.mesa.feature.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.Test;

/** Versions, uptimes, interfaces, routes and NAT rules of the appliance. */
public class SystemServletTest
{
    /**
     * The caller passes only the tail after /system/, including any query such as
     * routes?table=local. The body must be a JSON object, since getAsJsonObject throws on an
     * array.
     */
    private static JsonObject get(String path) throws Exception
    {
        Response r = Client.basic("admin", "admin").json("GET", "/system/" + path, null);
        assertEquals(r.toString(), 200, r.status);
        return JsonParser.parseString(r.body).getAsJsonObject();
    }

    @Test
    public void systemIsShown() throws Exception
    {
        Properties settings = new Properties();
        settings.load(new FileReader("/etc/settings.sys"));
        JsonObject versions = get("versions");
        assertEquals(settings.getProperty("sys.product.version"), versions.get("firmware_version").getAsString());
        assertEquals(settings.getProperty("sys.product.name"), versions.get("product_name").getAsString());

        // The web server's pid file, as the appliance's web server writes it: here the server is this JVM.
        Path pid = Path.of("/opt/ibm/HTTPServer/logs/httpd.pid");
        Files.createDirectories(pid.getParent());
        // Written before the uptimes request so that the server finds a running process under that
        // pid.
        Files.writeString(pid, ProcessHandle.current().pid() + "\n");
        try
        {
            JsonObject uptimes = get("uptimes");
            // The first space-separated field of /proc/uptime is the seconds since boot as a
            // decimal, such as 12345.67. It is compared with the server's whole-number value,
            // allowing 5 seconds for the time between the two reads.
            double boot = Double.parseDouble(Files.readString(Path.of("/proc/uptime")).split(" ")[0]);
            assertEquals(boot, uptimes.get("system_uptime").getAsLong(), 5);
            long web = uptimes.get("ui_web_server_uptime").getAsLong();
            // The web server, here this JVM, cannot have been up longer than the system. Its
            // uptime must therefore lie between 0 and the boot uptime.
            assertTrue(web >= 0 && web <= boot);
        }
        finally
        {
            // Deleted in finally so that a failed assertion does not leave behind a pid file for a
            // JVM that is about to exit.
            Files.delete(pid);
        }

        JsonArray ifaces = get("ifaces").getAsJsonArray("interfaces");
        // Matched as raw JSON text, so the field order scope, address, maskOrPrefix is also part
        // of what is checked.
        assertTrue(ifaces.toString().contains("{\"scope\":\"host\",\"address\":\"127.0.0.1\",\"maskOrPrefix\":\"8\""));
        for (JsonElement e : ifaces)
        {
            JsonObject iface = e.getAsJsonObject();
            // Only interfaces that report a MAC are compared with the kernel's address file; the
            // others are skipped.
            if (iface.has("macAddress"))
            {
                Path mac = Path.of("/sys/class/net", iface.get("device").getAsString(), "address");
                assertEquals(Files.readString(mac).trim(), iface.get("macAddress").getAsString());
            }
        }

        String local = get("routes?table=local").toString();
        assertTrue(local, local.contains("{\"address\":\"127.0.0.1\",\"maskOrPrefix\":\"\",\"gateway\":\"0.0.0.0\",\"metric\":\"0\","
            + "\"ifaceDevice\":\"lo\",\"table\":\"local\"}"));
        // An unknown table name must give an empty routes array, not an error status, since get
        // already required 200.
        assertEquals(0, get("routes?table=-x").getAsJsonArray("routes").size());
        // The NAT lists only have to be present, because their contents depend on the host.
        assertNotNull(get("dnats").getAsJsonArray("dnats"));
        assertNotNull(get("snats").getAsJsonArray("snats"));
    }
}

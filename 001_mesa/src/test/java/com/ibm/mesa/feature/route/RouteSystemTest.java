/*
 * Lists the port labels and the kernel routes through the route endpoints. The device list must
 * match exactly, and every listed route must name one of those labels as its iface.
 */
package com.ibm.mesa.feature.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.util.List;

import org.junit.Test;

/** The port labels of /etc/settings.sys, and the kernel's routes on labelled ports. */
public class RouteSystemTest
{
    @Test
    public void devicesAndSystemRoutesAreListed() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        Response devices = admin.json("GET", "/route/devices", null);
        // Management labels come before the inline labels.
        assertEquals("[\"M.1\",\"M.2\",\"P.1\",\"P.2\",\"P.3\",\"P.4\"]", devices.body);
        Response system = admin.json("GET", "/route/system", null);
        assertEquals(system.toString(), 200, system.status);
        List<String> labels = List.of("M.1", "M.2", "P.1", "P.2", "P.3", "P.4");
        // Each route object must carry a string iface. An empty route array passes the loop.
        for (JsonElement route : JsonParser.parseString(system.body).getAsJsonArray())
        {
            assertTrue(route.toString(), labels.contains(route.getAsJsonObject().get("iface").getAsString()));
        }
    }
}

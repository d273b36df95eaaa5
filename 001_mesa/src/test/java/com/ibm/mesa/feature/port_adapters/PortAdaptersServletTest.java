/*
 * Reads the inline and the management port labels from two endpoints and compares the exact JSON
 * arrays, order included.
 */
package com.ibm.mesa.feature.port_adapters;

import static org.junit.Assert.assertEquals;

import com.ibm.mesa.MesaTestServer.Client;

import org.junit.Test;

/** The inline and management port labels of /etc/settings.sys. */
public class PortAdaptersServletTest
{
    @Test
    public void inlineAndManagementPortsAreListed() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        assertEquals("[\"P.1\",\"P.2\",\"P.3\",\"P.4\"]", admin.json("GET", "/port_adapters", null).body);
        assertEquals("[\"M.1\",\"M.2\"]", admin.json("GET", "/port_adapters/management", null).body);
    }
}

/*
 * Runs the shared crud cycle on /update_license_server with a uniquely named server at priority 1.
 * It is refused first for port 70000, then created on 443 and changed to 8443. The list must then
 * show it at priority 1 and the server named Update server at priority 2. After it is deleted, the
 * default server must refuse both an update and a deletion with 403.
 */
package com.ibm.mesa.feature.update_license_server;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateLicenseServerTest
{
    /**
     * The default server's uuid, passed to crud and used in the two refused requests at the end.
     */
    static final String DEFAULT_SERVER = "4c87a880-12c6-012e-5b78-0017f2db32a7";

    /** A server goes in at its priority and the others move down. No proxy password: see UpdateDcaTest. */
    @Test
    public void licenseServersAreKeptInPriorityOrder() throws Exception
    {
        String name = unique("ls"), body = "{'priority':1,'enabled':true,'name':'" + name + "','hostName':'" + name
            + ".example.com','port':%d,'trustLevel':'trust-all','useProxy':false,'useProxyAuth':false}";
        String item = crud("/update_license_server", "update_license_server", DEFAULT_SERVER, String.format(body, 70000),
            "Port: Must be less than or equal to 65535", String.format(body, 443), String.format(body, 8443), "8443");
        String list = call(200, "GET", "/update_license_server", null);
        // The list is matched as text, so in each entry priority must come directly before name.
        assertTrue(list, list.contains("\"priority\":1,\"name\":\"" + name) && list.contains("\"priority\":2,\"name\":\"Update server\""));
        delete(item, "update_license_server");
        // the default server keeps its port and is never deleted
        call(403, "PUT", "/update_license_server/" + DEFAULT_SERVER, "{'priority':1,'enabled':true,'name':'Update server','hostName':'license-updates.example',"
            + "'port':8443,'trustLevel':'explicit-trust-ibm-xpu','useProxy':false,'useProxyAuth':false}");
        call(403, "DELETE", "/update_license_server/" + DEFAULT_SERVER, null);
    }
}

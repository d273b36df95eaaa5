package com.ibm.mesa.feature.update_license_server;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateLicenseServerTest
{
    /** A server goes in at its priority and the others move down. No proxy password: see UpdateDcaTest. */
    @Test
    public void licenseServersAreKeptInPriorityOrder() throws Exception
    {
        String name = unique("ls"), body = "{'priority':1,'enabled':true,'name':'" + name + "','hostName':'" + name
            + ".example.com','port':%d,'trustLevel':'trust-all','useProxy':false,'useProxyAuth':false}";
        String item = crud("/update_license_server", "update_license_server", "45fd48ce-560d-41c7-92be-7a95df5f2002", String.format(body, 70000),
            "Port: Must be less than or equal to 65535", String.format(body, 443), String.format(body, 8443), "8443");
        String list = call(200, "GET", "/update_license_server", null);
        assertTrue(list, list.contains("\"priority\":1,\"name\":\"" + name) && list.contains("\"priority\":2,\"name\":\"Update server\""));
        delete(item, "update_license_server");
    }
}

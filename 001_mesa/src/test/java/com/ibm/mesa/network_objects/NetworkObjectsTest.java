/*
 * Creates an rsyslog response and checks that it and four fixed address objects appear in
 * /network_objects, both in the full list and by uuid. It also checks that the host address is in
 * use and that each sub-list answers only for its own kind. Alerts and responses contain the
 * rsyslog object and answer 404 for the host; sources and destinations do the reverse.
 */
package com.ibm.mesa.network_objects;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NetworkObjectsTest
{
    /** Every address (host, range, mask, collection) and response object, also by uuid in its lists; addresses in a collection are in use. */
    @Test
    public void addressAndResponseObjectsAreListed() throws Exception
    {
        String rsyslog = create("/rsyslog_object", "{'name':'" + unique("obj") + "','collector':'192.0.2.213','collectorPort':514}");
        String host = "c3e565e1-238a-4b34-9faa-f3c25990e0cf", all = call(200, "GET", "/network_objects", null);
        for (String id : new String[] {host, "fa215986-b028-44b1-87d2-171599b16d7e", "4e938e0a-7849-4767-af73-2473f4a083e0",
            "6a076fdf-944d-4096-ac19-01e2c6a21a6b", uuid(rsyslog)})
        {
            // The uuid is the assertion message, so a failure names the object that is missing.
            assertTrue(id, all.contains(id) && call(200, "GET", "/network_objects/" + id, null).contains(id));
        }
        assertTrue(all, all.contains("\"collector\":\"192.0.2.213\",\"collectorPort\":514"));
        assertTrue(call(200, "GET", "/network_objects/" + host, null).contains("\"inUse\":true"));
        // Each row is a list name, an id the list must contain, and an id it must answer 404 for.
        for (String[] list : new String[][] {{"alerts", uuid(rsyslog), host}, {"responses", uuid(rsyslog), host},
            {"sources", host, uuid(rsyslog)}, {"destinations", host, uuid(rsyslog)}})
        {
            assertTrue(call(200, "GET", "/network_objects/" + list[0], null).contains(list[1]));
            assertTrue(call(200, "GET", "/network_objects/" + list[0] + "/" + list[1], null).contains(list[1]));
            call(404, "GET", "/network_objects/" + list[0] + "/" + list[2], null);
        }
        delete(rsyslog, "rsyslog");
    }
}

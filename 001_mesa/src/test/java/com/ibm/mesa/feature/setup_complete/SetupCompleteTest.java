/*
 * Deletes the sla_accepted and configured markers so the appliance reads as unset. It then walks
 * the setup pages with a signed-in session and marks setup complete over JSON. The dashboard opens
 * only after that. Both markers are created again in finally, so later tests find a set-up
 * appliance even if an assertion fails.
 */
package com.ibm.mesa.feature.setup_complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;

import java.io.File;

import org.junit.Test;

/** First-time setup on a fresh appliance: agreements, the setup pages, completion, then the dashboard. */
public class SetupCompleteTest
{
    @Test
    public void setupFromAFreshApplianceReachesTheDashboard() throws Exception
    {
        // A form login gives a session, so pages answer with redirects rather than authentication
        // errors.
        Client admin = Client.login("admin", "admin");
        File sla = new File("/var/www/lmi/datastore/state/sla_accepted");
        File configured = new File("/var/www/lmi/datastore/state/configured");
        sla.delete();
        configured.delete();
        try
        {
            // With no agreement marker, the dashboard sends the user to the agreements first.
            assertTrue(page(admin, "GET", "/dashboard").header("Location").endsWith("/setup_service_agreements"));
            assertEquals(200, page(admin, "GET", "/setup_service_agreements").status);
            // Accepting moves on to fips_cfg with the locale set to en.
            assertTrue(page(admin, "POST", "/setup_service_agreements").header("Location").endsWith("/fips_cfg?locale=en"));
            for (String path : new String[] { "/fips_cfg", "/setup_summary", "/setup_complete" })
            {
                assertEquals(path, 200, page(admin, "GET", path).status);
            }
            // The body is compared as exact text, including the space after the opening brace.
            assertEquals("{ \"configured\": false}", admin.json("GET", "/setup_complete", null).body);
            // An empty PUT completes setup and creates the configured marker, which is checked
            // next.
            assertEquals(200, admin.json("PUT", "/setup_complete", "").status);
            assertTrue(configured.exists());
            assertEquals(200, page(admin, "GET", "/dashboard").status);
            assertEquals(200, page(admin, "GET", "/gw_setup_summary").status);
        }
        finally
        {
            sla.createNewFile();
            configured.createNewFile();
        }
    }

    private static com.ibm.mesa.MesaTestServer.Response page(Client client, String method, String path) throws Exception
    {
        // POST sends an empty form body and the other methods send none.
        return client.call(method, path, "text/html", "application/x-www-form-urlencoded", method.equals("POST") ? "" : null);
    }
}

/*
 * Exercises the started app end to end. The first test reads the first tuning parameter, then
 * sends the same PUT twice: with a forged CSRF token it is redirected to login, and with the real
 * token the value must appear in the undeployed device_params document and in the next GET. The
 * second test removes the sla_accepted state file to check that pages redirect to the service
 * agreements step, then recreates the file.
 */
package com.ibm.mesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The started app: a policy read and saved through the document store, the CSRF check, and the setup gate. */
public class StartTest
{
    @Test
    public void deviceParamsAreReadAndSavedWithTheCallersCsrfToken() throws Exception
    {
        Client admin = Client.login("admin", "admin");
        Response list = admin.json("GET", "/device_params", null);
        assertEquals(list.toString(), 200, list.status);
        // Uses the first entry of tuningParameters, so the test needs at least one parameter to
        // exist.
        JsonObject param = JsonParser.parseString(list.body).getAsJsonObject().getAsJsonArray("tuningParameters").get(0).getAsJsonObject();
        String path = "/device_params/" + param.get("uuid").getAsString();
        // A fresh value each run, so the contains checks cannot pass on a value left by an earlier
        // run.
        String value = "v" + System.nanoTime();
        String body = "{\"key\":\"" + param.get("key").getAsString() + "\",\"value\":\"" + value + "\"}";

        // A separate session whose token is overwritten, so the admin client's session and token
        // stay valid for the real PUT below.
        Client forged = Client.login("admin", "admin");
        forged.csrfToken = "not-the-token";
        Response refused = forged.json("PUT", path, body);
        // A bad token is answered with a 302 to the login page, not a 403.
        assertEquals(302, refused.status);
        assertTrue(refused.header("Location").endsWith("/login"));

        assertEquals(200, admin.json("PUT", path, body).status);
        assertTrue(Files.readString(new File("/etc/undeployed_policies/cml/mesa/device_params/device_params.xml").toPath()).contains(value));
        assertTrue(admin.json("GET", path, null).body.contains(value));
    }

    @Test
    public void withoutAcceptedAgreementsPagesGoToTheServiceAgreements() throws Exception
    {
        File accepted = new File("/var/www/lmi/datastore/state/sla_accepted");
        assertTrue(accepted.delete());
        try
        {
            Response r = Client.basic("admin", "admin").call("GET", "/time_settings", "text/html", null, (byte[]) null);
            assertEquals(302, r.status);
            assertTrue(r.header("Location").endsWith("/setup_service_agreements"));
        }
        finally
        {
            // Recreated even when an assertion fails, so other tests are not redirected to the
            // agreements.
            accepted.createNewFile();
        }
    }
}

/*
 * Changes the server options and the admin password in one PUT and checks the password with the
 * checkauth tool. Each step builds on the last: a mismatched confirmation and then an unknown key
 * must both be refused, with the old password still valid, before the clean request succeeds. The
 * finally block resets the password with mesa_config so later tests can still sign in as admin.
 */
package com.ibm.mesa.feature.admin_configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import org.junit.Test;

/** The server options and the admin password, checked by the appliance's checkauth. */
public class AdminConfigurationTest
{
    private static final String NEW = "N3w!pass";

    private static int checkauth(String password) throws Exception
    {
        // Returns checkauth's exit code; the test reads 0 as accepted and 1 as refused.
        return new ProcessBuilder("/usr/sbin/checkauth", "--", "admin", password).start().waitFor();
    }

    @Test
    public void optionsAndAdminPasswordChange() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        JsonObject options = JsonParser.parseString(admin.json("GET", "/admin_configuration", null).body).getAsJsonObject();
        // Toggles between 6 and 7 so the PUT always changes maxThreads: 6 becomes 7, and any other
        // value becomes 6.
        int threads = options.get("maxThreads").getAsInt() == 6 ? 7 : 6;
        options.addProperty("maxThreads", threads);
        options.addProperty("oldPassword", "admin");
        options.addProperty("newPassword", NEW);
        // A confirmation that differs from newPassword must fail the whole request with 400.
        options.addProperty("confirmPassword", "other");
        Response r = admin.json("PUT", "/admin_configuration", options.toString());
        assertEquals(r.toString(), 400, r.status);
        options.addProperty("confirmPassword", NEW);
        try
        {
            // an unknown key refuses the whole request, the password change with it
            options.addProperty("unknownOption", true);
            r = admin.json("PUT", "/admin_configuration", options.toString());
            assertEquals(r.toString(), 400, r.status);
            // Exit code 0 for the old password proves the refused request left the password
            // unchanged.
            assertEquals(0, checkauth("admin"));
            options.remove("unknownOption");
            r = admin.json("PUT", "/admin_configuration", options.toString());
            assertEquals(r.toString(), 200, r.status);
            assertTrue(r.body.contains("\"maxThreads\":" + threads));
            assertEquals(0, checkauth(NEW));
            // Exit code 1 shows the old password no longer works.
            assertEquals(1, checkauth("admin"));
        }
        finally
        {
            // Restores the admin password even after a failure; its exit code is ignored.
            new ProcessBuilder("/usr/sbin/mesa_config", "password", "admin").start().waitFor();
        }
    }
}

/*
 * Creates a pending change by switching maxThreads in /admin_configuration and deploys it through
 * /pending_changes/deploy. The deployed policy file must then hold the new value, and the change
 * must no longer be pending. Finally, each restart page must answer 200 as HTML.
 */
package com.ibm.mesa.pending_changes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** Deploying the pending policy changes with mesa_control commit, and the restart pages. */
public class PendingChangesServletTest
{
    @Test
    public void deployCommitsThePendingChanges() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        JsonObject options = JsonParser.parseString(admin.json("GET", "/admin_configuration", null).body).getAsJsonObject();
        // Alternates between 6 and 7 so that the PUT always differs from the current value and
        // leaves a change pending.
        int threads = options.get("maxThreads").getAsInt() == 6 ? 7 : 6;
        // The whole object read back is sent with only maxThreads changed, so the other settings
        // stay as they were.
        options.addProperty("maxThreads", threads);
        assertEquals(200, admin.json("PUT", "/admin_configuration", options.toString()).status);
        assertTrue(admin.json("GET", "/pending_changes", null).body.contains("\"policyName\":\"local_admin_configuration.xml\""));
        // The body is compared exactly: status 0 and a null ipAddress.
        assertEquals("{\"status\":0,\"ipAddress\":null}", admin.json("GET", "/pending_changes/deploy", null).body);
        assertTrue(Files.readString(Path.of("/etc/policies/local_admin_configuration.xml")).contains("name=\"maxThreads\" value=\"" + threads + "\""));
        assertFalse(admin.json("GET", "/pending_changes", null).body.contains("local_admin_configuration.xml"));
        assertEquals(404, admin.json("GET", "/pending_changes/nothing", null).status);
        for (String page : new String[] { "ui_restart", "ui_commit_restart", "lmi_restart", "prompt_reboot", "get_proxy_restart" })
        {
            // The page name is the assertion message, so a failure shows which page did not answer
            // 200.
            assertEquals(page, 200, admin.call("GET", "/pending_changes/" + page, "text/html", null, (byte[]) null).status);
        }
    }
}

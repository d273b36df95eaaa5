/*
 * Reads the agreement texts, with an unknown language falling back to English. It opens each
 * agreement page and takes the language choice as JSON. Declining and accepting are checked
 * through the sla_accepted marker file. finally creates the marker again, so later tests see the
 * agreements accepted.
 */
package com.ibm.mesa.feature.setup_service_agreements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** The agreement texts from /var/www/lmi/public/sla, and acceptance as the sla_accepted marker. */
public class SetupServiceAgreementsTest
{
    @Test
    public void agreementsAreShownDeclinedAndAccepted() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        // a language without texts falls back to English
        String sla = admin.json("GET", "/setup_service_agreements?locale=xx", null).body;
        assertTrue(sla.contains(Files.readString(Path.of("/var/www/lmi/public/sla/la_release/LA_en")).split("\n")[0]));
        // Each agreement page must answer 200, and the page path is the failure message.
        for (String page : new String[] { "/mga", "/wga", "/bridge", "/idaas", "/non_ibm_text", "/non_ibm_text/bridge" })
        {
            assertEquals(page, 200, admin.call("GET", "/setup_service_agreements" + page, "text/html", null, (byte[]) null).status);
        }
        // the language choice answers the captions and the licence text as JSON
        String select = admin.call("GET", "/setup_service_agreements/select_language?locale=de", "text/html", null, (byte[]) null).body;
        // The German choice still answers with the caption "Service Agreements" and the text
        // shown, so the check does not rest on German text.
        assertTrue(select, select.contains("\"title\":\"Service Agreements\"") && select.contains("\"text\":\"Stand-in for the licence agreement"));
        File marker = new File("/var/www/lmi/datastore/state/sla_accepted");
        try
        {
            // Declining redirects to the login page and must leave the marker absent.
            assertTrue(admin.call("POST", "/setup_service_agreements/decline", "text/html", "application/x-www-form-urlencoded", "").header("Location").endsWith("/login"));
            assertFalse(marker.exists());
            assertEquals("{\"accepted\":false}", admin.json("GET", "/setup_service_agreements/accepted", null).body);
            // The PUT echoes the accepted state and creates the marker.
            assertEquals("{\"accepted\":true}", admin.json("PUT", "/setup_service_agreements/accepted", "{\"accepted\":true}").body);
            assertTrue(marker.exists());
        }
        finally
        {
            // createNewFile does nothing when the file exists, so the marker is present afterwards
            // in every case.
            marker.createNewFile();
        }
    }
}

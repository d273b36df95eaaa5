/*
 * Changes the dashboard widget layout through the update endpoints, checks the GET that follows,
 * and restores the earlier layout afterwards. A second test checks how /dashboard/authenticate
 * hands the CSRF token to a Basic client and to a form-login session.
 */
package com.ibm.mesa.feature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import org.junit.Test;

/** The widget layout in production.sqlite3, and the caller's CSRF token. */
public class DashboardTest
{
    @Test
    public void layoutIsReplacedAndAWidgetHidden() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        // The layout before the test, kept so the finally block can put it back.
        String layout = admin.json("GET", "/dashboard", null).body;
        try
        {
            assertEquals(200, admin.json("PUT", "/dashboard/update_pos", "{\"positions\":[{\"name\":\"disk\",\"column\":1,\"row\":0,"
                + "\"visibility\":1},{\"name\":\"partition\",\"column\":0,\"row\":0,\"visibility\":1}]}").status);
            assertEquals(200, admin.json("PUT", "/dashboard/update_vis", "{\"name\":\"disk\",\"visibility\":0}").status);
            // A visibility update without a visibility value is refused with 400.
            assertEquals(400, admin.json("PUT", "/dashboard/update_vis", "{\"name\":\"disk\"}").status);
            // Compared as parsed JSON, so key order inside the objects does not matter. Array
            // order does matter, and the expected list puts partition first.
            assertEquals(JsonParser.parseString("[{\"name\":\"partition\",\"visibility\":1,\"column\":0,\"row\":0},"
                + "{\"name\":\"disk\",\"visibility\":0,\"column\":1,\"row\":0}]"), JsonParser.parseString(admin.json("GET", "/dashboard", null).body));
        }
        finally
        {
            // The saved GET array is sent back as positions; it holds the same name, column, row
            // and visibility objects that update_pos takes above.
            admin.json("PUT", "/dashboard/update_pos", "{\"positions\":" + layout + "}");
        }
    }

    /** A script (HTTP Basic) gets it directly; a browser session only with the token it already holds. */
    @Test
    public void authenticateGivesTheCsrfToken() throws Exception
    {
        Response basic = Client.basic("admin", "admin").json("GET", "/dashboard/authenticate", null);
        // The token must be at least 20 characters from the base64 alphabet, with no padding
        // characters allowed by the pattern.
        assertTrue(basic.body, basic.body.matches("\\{\"authenticity_token\":\"[A-Za-z0-9+/]{20,}\"\\}"));
        Client browser = Client.login("admin", "admin");
        assertEquals("{\"authenticity_token\":\"" + browser.csrfToken + "\"}", browser.json("GET", "/dashboard/authenticate", null).body);
        // Without the token the session is redirected, so a browser cannot fetch a token it does
        // not already hold.
        browser.csrfToken = null;
        assertEquals(302, browser.json("GET", "/dashboard/authenticate", null).status);
    }
}

/*
 * Fetches HTML pages as a browser would and checks their text against the English label bundle.
 * The page method is the shared step: a bodiless GET with an HTML Accept, status 200 required, and
 * no "[missing" marker allowed anywhere in the body. The second test deletes the configured state
 * file so later pages render in the setup layout, then recreates that file.
 */
package com.ibm.mesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/** The HTML pages in each layout: the login page (minimal), a page of a configured appliance, a page during setup. */
public class PagesTest
{
    /**
     * Expected texts come from the English bundle rather than literals, so rewording a label does
     * not break these assertions.
     */
    private static final ResourceBundle EN = ResourceBundle.getBundle("com.ibm.mesa.i18n.LabelResource", new Locale("en"));

    private static Response page(Client client, String path) throws Exception
    {
        Response r = client.call("GET", path, "text/html", null, (byte[]) null);
        assertEquals(r.toString(), 200, r.status);
        // Any page whose text contains "[missing" fails, whichever page it is.
        assertFalse(r.body.contains("[missing"));
        return r;
    }

    @Test
    public void theLoginPageNeedsNoSessionAndShowsAFailedSignIn() throws Exception
    {
        assertTrue(page(new Client(), "/login").body.contains("action=\"j_security_check\""));
        assertTrue(page(new Client(), "/login?Error=true").body.contains(EN.getString("login_failed")));
    }

    @Test
    public void pagesUseTheApplicationLayoutThenTheSetupLayoutBeforeSetupIsDone() throws Exception
    {
        Client admin = Client.login("admin", "admin");
        String dashboard = page(admin, "/dashboard").body;
        assertTrue(dashboard.contains("<h1>" + EN.getString("title.dashboard") + "</h1>"));
        assertTrue(dashboard.contains(EN.getString("layout.user") + " admin"));
        assertTrue(dashboard.contains("<title>" + EN.getString("layout.title") + "</title>"));
        // a page of a top-level menu shows that menu in its trail
        assertTrue(page(admin, "/system_cpu").body.contains("| " + EN.getString("menu.monitor")));

        File configured = new File("/var/www/lmi/datastore/state/configured");
        // The test requires the marker file to exist beforehand, so it needs an appliance that is
        // already configured.
        assertTrue(configured.delete());
        try
        {
            String summary = page(admin, "/setup_summary").body;
            assertTrue(summary.contains("<title>" + EN.getString("layout.setup") + "</title>"));
            assertTrue(summary.contains("<h1>" + EN.getString("title.setup_summary") + "</h1>"));
        }
        finally
        {
            // Recreates the marker even when an assertion failed, so later tests still see a
            // configured appliance.
            configured.createNewFile();
        }
    }
}

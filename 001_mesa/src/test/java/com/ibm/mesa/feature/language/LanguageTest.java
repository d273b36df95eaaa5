/*
 * Posts a language choice as a form from a basic-auth admin client and checks the redirect and the
 * locale cookie. choose() sets the Referer, and the server builds the Location from it.
 */
package com.ibm.mesa.feature.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import org.junit.Test;

/** A signed-in user's language choice: the locale cookie, and back to the page it came from. */
public class LanguageTest
{
    private static Response choose(String locale, String referer) throws Exception
    {
        // A new client is made for each choice, so the two calls in the test do not share a
        // client.
        Client admin = Client.basic("admin", "admin");
        admin.referer = referer;
        return admin.call("POST", "/language", "text/html", "application/x-www-form-urlencoded", "locale=" + locale);
    }

    @Test
    public void theChosenLanguageGoesBackToThePage() throws Exception
    {
        // The referer already carries another parameter and locale=fr. The Location must keep
        // tab=2 and replace the locale value with de, not add a second one.
        Response r = choose("de", "/time_settings?tab=2&locale=fr");
        assertEquals(302, r.status);
        assertTrue(r.header("Location"), r.header("Location").endsWith("/time_settings?tab=2&locale=de"));
        // The cookie value must be the chosen locale itself.
        assertTrue(r.header("Set-Cookie").startsWith("locale=de"));
        // a language not on the list gives English
        assertTrue(choose("xx", "/time_settings").header("Location").endsWith("/time_settings?locale=en"));
    }
}

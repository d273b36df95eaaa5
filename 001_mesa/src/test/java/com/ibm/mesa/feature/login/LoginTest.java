/*
 * Signs in through the login form, then ends the session with a JSON DELETE. A second test shows
 * that a failed sign-in page redirects to the referring page when there is one.
 */
package com.ibm.mesa.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import org.junit.Test;

/** Signing out over JSON, and the login page for the fallback browser. */
public class LoginTest
{
    @Test
    public void jsonSignsOut() throws Exception
    {
        Client admin = Client.login("admin", "admin");
        assertEquals(200, admin.json("GET", "/dashboard", null).status);
        // DELETE on /login answers 401, and afterwards the same client's dashboard request
        // redirects to /login.
        assertEquals(401, admin.json("DELETE", "/login", null).status);
        assertTrue(admin.json("GET", "/dashboard", null).header("Location").endsWith("/login"));
    }

    @Test
    public void aFailedSignInGoesBackToTheFallback() throws Exception
    {
        Client browser = new Client();
        // With no Referer, the error page is served directly with 200.
        assertEquals(200, browser.call("GET", "/login?Error=true", "text/html", null, (byte[]) null).status);
        browser.referer = "/fallback";
        // With the Referer set to /fallback, the same request redirects there and keeps
        // Error=true.
        Response r = browser.call("GET", "/login?Error=true", "text/html", null, (byte[]) null);
        assertEquals(302, r.status);
        assertTrue(r.header("Location").endsWith("/fallback?Error=true"));
    }
}

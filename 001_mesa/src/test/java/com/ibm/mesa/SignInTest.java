/*
 * Checks both sign-in routes. Form login must give a session with a CSRF token, and a wrong
 * password must go back to the login page with an error flag. HTTP Basic must pass with the right
 * password and get 401 with a wrong one.
 */
package com.ibm.mesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import org.junit.Test;

/** Sign-in as the host does it: form login with the JAAS chain, and HTTP Basic through the trust-association step. */
public class SignInTest
{
    @Test
    public void formLoginGivesASessionWithACsrfToken() throws Exception
    {
        Client admin = Client.login("admin", "admin");
        assertNotNull(admin.csrfToken);
        assertEquals(200, admin.json("GET", "/dashboard", null).status);
    }

    @Test
    public void wrongPasswordReturnsToTheLoginPage() throws Exception
    {
        // Posts the form fields straight to j_security_check without a session, the same action
        // the login page's form uses. The failure comes back as a 303 redirect rather than an
        // error status.
        Response r = new Client().call("POST", "/j_security_check", "text/html", "application/x-www-form-urlencoded", "j_username=admin&j_password=wrong");
        assertEquals(303, r.status);
        assertTrue(r.header("Location"), r.header("Location").endsWith("/login?Error=true"));
    }

    @Test
    public void basicAuthGoesThroughTheTrustAssociationStep() throws Exception
    {
        Response r = Client.basic("admin", "admin").call("GET", "/device_params", "application/json", null, (byte[]) null);
        assertEquals(r.toString(), 200, r.status);
        // With a wrong password the Basic route answers 401 instead of redirecting the way the
        // form route does.
        assertEquals(401, Client.basic("admin", "wrong").call("GET", "/device_params", "application/json", null, (byte[]) null).status);
    }
}

package com.ibm.mesa.feature.route;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.junit.Test;

public class RouteTest
{
    /** With two routes, the page's store asks for one page of them, sorted. */
    @Test
    public void staticRoutesAreCreatedListedChangedAndDeleted() throws Exception
    {
        String body = "{'network':'%s','gateway':'%s','device':'M.1','metric':5}";
        String item = crud("/route", "route", "133c3d33-7712-4741-87db-7944619d1b98", String.format(body, "not-a-net", "192.0.2.1"),
            "Network: Must be a valid route", String.format(body, "198.51.100.0/24", "192.0.2.1"),
            String.format(body, "198.51.100.0/24", "192.0.2.213"), "192.0.2.213");
        HttpURLConnection c = (HttpURLConnection) new URL(MesaTestServer.base() + "/route?sort(+metric)").openConnection();
        c.setRequestProperty("Accept", "application/json");
        c.setRequestProperty("Range", "items=0-0");
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes()));
        assertEquals(200, c.getResponseCode());
        // the first page by ascending metric holds the new route (metric 5), not the shipped one (10)
        assertTrue(new String(c.getInputStream().readAllBytes()).contains(uuid(item)));
        delete(item, "route");
    }
}

/*
 * Starts a local document server once for the class and checks how device_params documents are
 * kept there for each client context, given as the cctxt query parameter. The first read under a
 * new context must upload the bundled file unchanged. A saved change must be visible under its own
 * context only. stored reads the server directly, and the whole class is skipped unless
 * MesaProperties reports the matching deployment model.
 */
package com.ibm.mesa.sp.sdds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.mesa.MesaProperties;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.sdds.DocumentServer;

/**
 * The SiteProtector deployment model (run with siteprotector/ as working directory): a policy job reads and
 * writes its document on the document server stand-in, per client context.
 */
public class SiteProtectorDocumentStoreTest
{
    /**
     * The document server's https base address, set once before any test runs and read by stored.
     */
    private static String s_sdds;

    @BeforeClass
    public static void startDocumentServer() throws Exception
    {
        // Only the pom's siteprotector execution runs in this model (its working directory says so).
        Assume.assumeTrue(MesaProperties.DeploymentModel.equals("SiteProtector"));
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        s_sdds = "https://localhost:" + DocumentServer.start(0).getAddress().getPort();
        // Published as the sdds system property for any code in this JVM that reads it.
        System.setProperty("sdds", s_sdds);
    }

    @Test
    public void theFirstReadUploadsTheBundledCopy() throws Exception
    {
        // nanoTime gives a context that no earlier test used, so nothing is stored for it yet.
        String cctxt = "?cctxt=first" + System.nanoTime();
        assertNull(stored(cctxt));
        Response r = Client.basic("admin", "admin").json("GET", "/device_params" + cctxt, null);
        assertEquals(r.toString(), 200, r.status);
        // The uploaded text must equal the bundled device_params file exactly.
        assertEquals(Files.readString(Path.of("../stubs/appliance/etc/policies/cml/mesa/device_params/device_params.xml")), stored(cctxt));
    }

    @Test
    public void aSavedChangeIsKeptUnderTheRequestsClientContext() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        String cctxt = "?cctxt=saved" + System.nanoTime();
        Response list = admin.json("GET", "/device_params" + cctxt, null);
        assertEquals(list.toString(), 200, list.status);
        // Takes the first tuning parameter, keeping its key and changing only its value.
        JsonObject param = JsonParser.parseString(list.body).getAsJsonObject().getAsJsonArray("tuningParameters").get(0).getAsJsonObject();
        String path = "/device_params/" + param.get("uuid").getAsString();
        String value = "v" + System.nanoTime();
        String body = "{\"key\":\"" + param.get("key").getAsString() + "\",\"value\":\"" + value + "\"}";

        assertEquals(200, admin.json("PUT", path + cctxt, body).status);
        assertTrue(stored(cctxt).contains(value));
        assertTrue(admin.json("GET", path + cctxt, null).body.contains(value));
        // A different new context gets its own copy, which does not contain the value saved above.
        Response other = admin.json("GET", path + "?cctxt=other" + System.nanoTime(), null);
        assertEquals(other.toString(), 200, other.status);
        assertFalse(other.body.contains(value));
    }

    /** The device_params document the stand-in holds for the client context, null before the first upload. */
    private static String stored(String cctxt) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(s_sdds + "/policies/device_params" + cctxt).openConnection();
        // Only 404 is read as absent. For other error codes getInputStream throws, which fails the
        // test.
        return c.getResponseCode() == 404 ? null : new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}

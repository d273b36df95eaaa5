/*
 * Runs the fix pack endpoints as admin over basic authentication. The test builds a tar archive of
 * /etc/settings.sys with the system tar command, uploads it as a multipart file and then reads the
 * fix pack list to confirm it shows as installed. The same bytes sent under a .zip name must be
 * refused, so the upload is accepted or refused by its file name. The FIPS mode answer is compared
 * with whether /etc/fipsmode exists locally, so the server and the test must see the same file
 * system.
 */
package com.ibm.mesa.feature.fixpacks;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;
import com.ibm.mesa.Multipart;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Fix packs installed on the appliance stand-in (a tar archive is a fix pack there) and its FIPS mode flag. */
public class FixpacksTest
{
    private final Client admin = Client.basic("admin", "admin");

    @Test
    public void anUploadedFixpackIsInstalledAndListed() throws Exception
    {
        // The nanoTime suffix gives each run a new name, so installed() finds this run's entry and
        // not one left over from an earlier run.
        String name = "maint" + System.nanoTime() + ".fixpack";
        // "-f -" makes tar write the archive to standard output and "-C /etc" stores settings.sys
        // under a relative name. readAllBytes returns once tar closes its output, and tar must be
        // on the PATH.
        byte[] fixpack = new ProcessBuilder("tar", "-cf", "-", "-C", "/etc", "settings.sys").start().getInputStream().readAllBytes();
        assertEquals(200, upload(name, fixpack).status);
        assertEquals("Installed", installed(name));

        assertEquals(400, upload("maint.zip", fixpack).status);

        Response fips = admin.call("GET", "/fixpacks/fipsmode", "application/json", null, (byte[]) null);
        assertEquals(String.valueOf(Files.exists(Paths.get("/etc/fipsmode"))), fips.body);
    }

    private Response upload(String name, Object content) throws Exception
    {
        return admin.call("POST", "/fixpacks", "application/json", Multipart.TYPE, Multipart.body("file", name, content));
    }

    /** The action the history shows for the fix pack, or null. */
    @SuppressWarnings("unchecked")
    private Object installed(String name) throws Exception
    {
        // Gson reads the JSON array as a list of maps. The first entry whose "name" matches gives
        // its "action", and null means no such entry.
        List<Map<String, Object>> list = new Gson().fromJson(admin.json("GET", "/fixpacks", null).body, List.class);
        return list.stream().filter(e -> name.equals(e.get("name"))).map(e -> e.get("action")).findFirst().orElse(null);
    }
}

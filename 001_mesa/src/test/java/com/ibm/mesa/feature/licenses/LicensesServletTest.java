/*
 * Posts licence files through multipart uploads that answer in HTML, then reads the licence list,
 * the per-component licence state and the compliance state. Every upload is refused, the list
 * stays empty, and both firmware and ipm report is_licensed false. A second test creates and
 * removes a marker file to flip the appid flag in the compliance state.
 */
package com.ibm.mesa.feature.licenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;
import com.ibm.mesa.Multipart;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;

/** The licence check stays in force: the stand-in refuses every licence file, lists none, reads all unlicensed. */
public class LicensesServletTest
{
    private final Client admin = Client.basic("admin", "admin");

    @Test
    public void licenceFilesAreRefusedAndNothingIsLicensed() throws Exception
    {
        // The "licenses[]" field is used with a .isslicense name. The error is JSON wrapped in a
        // textarea inside the HTML answer.
        Response refused = upload("licenses[]", "maint.isslicense");
        assertTrue(refused.toString(), refused.status == 400 && refused.body.contains("<textarea>{\"error\":"));
        // Another field name with a .txt name is refused as well.
        assertEquals(400, upload("license1", "maint.txt").status);
        assertEquals("{}", get("/licenses").body);
        // /license answers one object per component, and each object carries is_licensed.
        Map<?, ?> states = new Gson().fromJson(get("/license").body, Map.class);
        assertEquals(false, ((Map<?, ?>) states.get("firmware")).get("is_licensed"));
        assertEquals(false, ((Map<?, ?>) states.get("ipm")).get("is_licensed"));
    }

    @Test
    public void aNoncomplianceMarkerShowsInTheComplianceState() throws Exception
    {
        Path marker = Paths.get("/etc/noncompliance.appid");
        // Without the marker the answer starts with appid true. The check matches the start of the
        // body because other fields follow.
        assertTrue(get("/licenses/compliance_state").body.startsWith("{\"appid\":true,"));
        Files.createFile(marker);
        try
        {
            assertTrue(get("/licenses/compliance_state").body.startsWith("{\"appid\":false,"));
        }
        finally
        {
            Files.delete(marker);
            // Also removes noncompliance.querytime, resolved against the test's working directory,
            // if it exists.
            Files.deleteIfExists(Paths.get("noncompliance.querytime"));
        }
    }

    private Response upload(String field, String name) throws Exception
    {
        // Every upload carries the same small text content, so only the field and file name change
        // between calls.
        return admin.call("POST", "/licenses", "text/html", Multipart.TYPE, Multipart.body(field, name, "a licence"));
    }

    private Response get(String path) throws Exception
    {
        return admin.call("GET", path, "application/json", null, (byte[]) null);
    }
}

/*
 * Tests the snapshot endpoints against snapshots kept as files in /var/support. Two snapshots are
 * created and one is commented, then both are downloaded together. A copy of one file is uploaded
 * under a new name and applied. The test also checks the errors for an unknown id, then deletes
 * all three. Listing helpers parse /snapshots and /system_events with Gson, and apply and download
 * results are checked by counting events with a given eventid before and after.
 */
package com.ibm.mesa.feature.snapshots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;
import com.ibm.mesa.Multipart;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Snapshots of the configuration on the appliance stand-in (tar files in /var/support). */
public class SnapshotsTest
{
    private final Client admin = Client.basic("admin", "admin");

    @Test
    public void snapshotsAreCreatedCommentedDownloadedUploadedAppliedAndDeleted() throws Exception
    {
        // Each create returns the new snapshot's id.
        String a = create("maint a"), b = create("maint b");
        assertEquals(204, admin.json("PUT", "/snapshots/" + a, "{\"comment\":\"maint a2\"}").status);
        Map<String, Object> listed = entry("id", a);
        assertEquals("maint a2", listed.get("comment"));
        // The listed entry reports hasHmac true, and its filename is the file name in
        // /var/support.
        assertEquals(true, listed.get("hasHmac"));
        String fileA = (String) listed.get("filename");
        Response zip = get("/snapshots/download?record_ids=" + a + "," + b);
        // A ZIP body starts with "PK" and holds its entry names as plain text, so both file names
        // can be found in the body string.
        assertTrue(zip.body.startsWith("PK") && zip.body.contains(fileA) && zip.body.contains((String) entry("id", b).get("filename")));

        String name = "maint" + System.nanoTime() + ".snapshot";
        // The upload sends snapshot a's file bytes under a new name, and the comment field says
        // "uploaded".
        assertTrue(upload(name, Files.readAllBytes(Paths.get("/var/support", fileA))).contains("\"result\":\"success\""));
        // The uploaded snapshot is found by its file name and then checked by its id.
        String u = (String) entry("filename", name).get("id");
        assertEquals("uploaded", entry("id", u).get("comment"));

        // The apply is checked by an increase in GLGSS1005I events, because earlier runs may have
        // left events with this id.
        long applied = count("GLGSS1005I");
        assertEquals(204, apply(u).status);
        assertTrue(count("GLGSS1005I") > applied);
        // An id with no snapshot answers this error body rather than an error status.
        assertEquals("{\"error\":\"apply_snapshot_failed_removed\"}", apply("0123456789abcdef0123456789abcdef").body);

        long failed = count("GLGSS1008E");
        // A download that names one unknown id fails as a whole with 500 and records a GLGSS1008E
        // event.
        assertEquals(500, get("/snapshots/download?record_ids=" + a + ",0123456789abcdef0123456789abcdef").status);
        assertTrue(count("GLGSS1008E") > failed);

        // Removes the three snapshots in one request, and the entries are then gone from the list.
        assertEquals(204, admin.json("DELETE", "/snapshots/multi_destroy?record_ids=" + a + "," + b + "," + u, null).status);
        assertNull(entry("id", a));
        assertNull(entry("id", u));
    }

    private String create(String comment) throws Exception
    {
        Response r = admin.json("POST", "/snapshots", "{\"comment\":\"" + comment + "\"}");
        assertEquals(r.toString(), 200, r.status);
        return (String) new Gson().fromJson(r.body, Map.class).get("id");
    }

    private Response get(String path) throws Exception
    {
        return admin.call("GET", path, "application/json", null, (byte[]) null);
    }

    private String upload(String name, byte[] content) throws Exception
    {
        // The form has the file part, then a "comment" field with no file name and the value
        // "uploaded".
        return admin.call("POST", "/snapshots/upload", "text/html", Multipart.TYPE, Multipart.body("file", name, content, "comment", null, "uploaded")).body;
    }

    private Response apply(String id) throws Exception
    {
        // The form always asks for the integrity check, with ignore_integrity_check=false.
        return admin.call("POST", "/snapshots/apply/" + id, "text/html", "application/x-www-form-urlencoded", "ignore_integrity_check=false");
    }

    private Map<String, Object> entry(String key, String value) throws Exception
    {
        // Returns the first listed snapshot whose key has this value, or null when none does.
        return list("/snapshots").stream().filter(e -> value.equals(e.get(key))).findFirst().orElse(null);
    }

    private long count(String eventId) throws Exception
    {
        // Counts all system events with this eventid.
        return list("/system_events").stream().filter(e -> eventId.equals(e.get("eventid"))).count();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String path) throws Exception
    {
        return new Gson().fromJson(get(path).body, List.class);
    }
}

/*
 * Tests the support file endpoints: two support files are created with comments and one comment is
 * changed. A comment change on an unknown id must answer 404. Both files are downloaded together
 * as a ZIP and then deleted in one request. entry() reads the /support list after each step to see
 * the current comments and whether an id is still listed.
 */
package com.ibm.mesa.feature.support_files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Support files on the appliance stand-in (archives in /var/support, comments in its state). */
public class SupportTest
{
    private final Client admin = Client.basic("admin", "admin");

    @Test
    public void supportFilesAreCreatedCommentedDownloadedAndDeleted() throws Exception
    {
        Map<?, ?> a = create("maint one"), b = create("maint two");
        String idA = (String) a.get("id"), idB = (String) b.get("id");
        assertEquals(204, admin.json("PUT", "/support/" + idA, "{\"comment\":\"maint renamed\"}").status);
        // A well-formed id with no file behind it answers 404.
        assertEquals(404, admin.json("PUT", "/support/0123456789abcdef0123456789abcdef", "{\"comment\":\"x\"}").status);
        assertEquals("maint renamed", entry(idA).get("comment"));

        Response zip = get("/support/download?record_ids=" + idA + "," + idB);
        // The ZIP starts with "PK" and names both files given back by create.
        assertTrue(zip.body.startsWith("PK") && zip.body.contains((String) a.get("filename")) && zip.body.contains((String) b.get("filename")));

        // Removes both files in one request.
        assertEquals(204, admin.json("DELETE", "/support/multi_destroy?record_ids=" + idA + "," + idB, null).status);
        assertNull(entry(idA));
        assertNull(entry(idB));
    }

    private Map<?, ?> create(String comment) throws Exception
    {
        Response r = admin.json("POST", "/support", "{\"comment\":\"" + comment + "\"}");
        assertEquals(r.toString(), 200, r.status);
        // Returns the whole answer, so the caller has both the id and the file name.
        return new Gson().fromJson(r.body, Map.class);
    }

    private Response get(String path) throws Exception
    {
        return admin.call("GET", path, "application/json", null, (byte[]) null);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> entry(String id) throws Exception
    {
        List<Map<String, Object>> list = new Gson().fromJson(get("/support").body, List.class);
        // The first listed entry with this id, or null once it is gone.
        return list.stream().filter(e -> id.equals(e.get("id"))).findFirst().orElse(null);
    }
}

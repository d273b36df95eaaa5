/*
 * Uploads package files as multipart form data, lists them, deletes one by id and starts the
 * install. The answer format follows the Accept header: plain JSON for a script, and JSON wrapped
 * in a textarea for the page. A .txt upload is answered with status 500 inside the body. The
 * finally block removes both files in case the test stops partway.
 */
package com.ibm.mesa.feature.available_updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.Multipart;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Update packages in /var/spool/updates: uploaded from the page or a script, listed, deleted. */
public class AvailableUpdatesTest
{
    @Test
    public void packagesAreUploadedListedAndDeleted() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        // A time-based name keeps these files apart from other runs' packages.
        String name = "test" + System.nanoTime();
        File a = new File("/var/spool/updates/" + name + "a.pkg");
        File b = new File("/var/spool/updates/" + name + "b.pkg");
        try
        {
            assertEquals("{\"status\": 201}", upload(admin, "application/json", a.getName(), "one"));
            assertEquals("<textarea>{\"status\": 201}</textarea>", upload(admin, "text/html", b.getName(), "two"));
            assertTrue(upload(admin, "application/json", name + ".txt", "three").startsWith("{\"status\": 500"));
            // Finds the listing entry for file a by its name and checksum, to capture the numeric
            // id the delete call needs.
            Matcher m = Pattern.compile("\"id\":(\\d+),\"file_name\":\"" + a.getName() + "\",\"checksum\":\"f97c5d29941bfb1b2fdab0874906ab82\"")
                .matcher(admin.json("GET", "/available_updates", null).body);
            assertTrue(m.find());
            assertEquals(200, admin.call("DELETE", "/available_updates/" + m.group(1), "text/html", null, (byte[]) null).status);
            assertFalse(a.exists());
            // Deleting by a's id must leave b on disk.
            assertTrue(b.exists());
            assertEquals(200, admin.call("GET", "/available_updates/kickoff_install", "text/html", null, (byte[]) null).status);
        }
        finally
        {
            // File.delete just returns false for a file that is already gone, so this cleanup does
            // not fail after a was deleted above.
            a.delete();
            b.delete();
        }
    }

    private static String upload(Client client, String accept, String file, String content) throws Exception
    {
        // Sends a single part, field uploadedfile[], holding the file. Only the response body is
        // returned, so callers check the status written inside it rather than the HTTP status.
        return client.call("POST", "/available_updates", accept, Multipart.TYPE, Multipart.body("uploadedfile[]", file, content)).body;
    }
}

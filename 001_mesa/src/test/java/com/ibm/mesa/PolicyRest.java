/*
 * Shared steps for the policy CRUD tests, all sent as admin through one client. Bodies are written
 * with single quotes and become JSON by swapping every ' for ", so values must not contain an
 * apostrophe. The crud method posts a refused item and an accepted one, checks the listing and the
 * undeployed document, and can update the item through change. The delete method then removes the
 * item and checks both the 404 and the document. The saved method finds the on-disk document
 * through the app's own mapping properties.
 */
package com.ibm.mesa;

import static org.junit.Assert.*;

import com.ibm.mesa.MesaTestServer.Client;
import com.ibm.mesa.MesaTestServer.Response;
import com.ibm.mesa.docstore.file.PolicyDocumentStore;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Steps of the policy job tests: JSON calls (bodies in single quotes) and the saved policy documents. */
public final class PolicyRest
{
    /**
     * Shared by every step, so all policy calls run as admin.
     */
    private static final Client ADMIN = Client.basic("admin", "admin");

    /** Calls path, asserts the status, returns the body. */
    public static String call(int status, String method, String path, String body) throws Exception
    {
        // A null body stays null, for bodiless GETs and DELETEs.
        Response r = ADMIN.json(method, path, body == null ? null : body.replace('\'', '"'));
        assertEquals(method + " " + path + " " + body + ": " + r, status, r.status);
        return r.body;
    }

    /** POSTs body to base; returns the new item's path. */
    public static String create(String base, String body) throws Exception
    {
        Response r = ADMIN.json("POST", base, body.replace('\'', '"'));
        assertEquals(r.toString(), 201, r.status);
        // The Location header of the 201 answer is the new item's path, which the other steps pass
        // to uuid, change and delete.
        return r.header("Location");
    }

    /** The document in /etc/undeployed_policies at the path that the app maps docType to, or "". */
    public static String saved(String docType) throws Exception
    {
        Properties mapping = new Properties();
        mapping.load(PolicyDocumentStore.class.getResourceAsStream("PolicyDocumentStore.properties"));
        // The relative path comes from mapping.<docType>. For an unmapped docType, getProperty
        // gives null and Path.of throws NullPointerException.
        Path file = Path.of("/etc/undeployed_policies", mapping.getProperty("mapping." + docType));
        // A missing file reads as "", so contains checks on it fail and an equals "" check means
        // nothing is pending.
        return Files.exists(file) ? Files.readString(file) : "";
    }

    public static String unique(String prefix)
    {
        // Appends the nanosecond clock in base 36, so a clock value of 36 turns prefix mail into
        // mail10. Repeated runs therefore don't collide on names that must be unique.
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    public static String uuid(String item)
    {
        // Takes the last path segment, so /email_object/abc gives abc. A path with no slash is
        // returned whole, because lastIndexOf gives -1.
        return item.substring(item.lastIndexOf('/') + 1);
    }

    /** The next GET and the saved document show value. */
    public static void change(String path, String docType, String body, String value) throws Exception
    {
        call(200, "PUT", path, body);
        // Both the API read and the saved document must show the value, which proves the PUT
        // reached the document store.
        assertTrue(call(200, "GET", path, null).contains(value) && saved(docType).contains(value));
    }

    /** bad is refused with message; good is saved and listed with shipped; update shows updated. Returns good's path. */
    public static String crud(String base, String docType, String shipped, String bad, String message, String good,
        String update, String updated) throws Exception
    {
        // The bad body is sent before the good item is created. The list is read last so that it
        // includes the new item.
        String refused = call(400, "POST", base, bad), item = create(base, good), list = call(200, "GET", base, null);
        // The shipped entry must already be listed, so old and new items are checked together. The
        // failure message joins the refusal text and the list.
        assertTrue(refused + list, refused.contains(message) && list.contains(uuid(item)) && list.contains(shipped) && saved(docType).contains(uuid(item)));
        if (update != null)
        {
            change(item, docType, update, updated);
        }
        return item;
    }

    public static void delete(String item, String docType) throws Exception
    {
        // Deletion is checked three ways: 204 on DELETE, 404 on a second read, and the id gone
        // from the saved document.
        call(204, "DELETE", item, null);
        call(404, "GET", item, null);
        assertFalse(saved(docType).contains(uuid(item)));
    }
}

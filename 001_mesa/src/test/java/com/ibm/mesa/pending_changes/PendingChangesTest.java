/*
 * Saves a new rsyslog object so that rsyslog.xml is pending with a count of at least one. It then
 * forgets the changes twice, once by GET /pending_changes/forget and once by DELETE
 * /pending_changes. After each, the count must equal the number of files left in
 * /etc/undeployed_policies, and a missing directory counts as 0.
 */
package com.ibm.mesa.pending_changes;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class PendingChangesTest
{
    /** Forgetting removes /etc/undeployed_policies, whose absence is read as nothing pending (others may save meanwhile). */
    @Test
    public void savedChangesAreListedCountedAndForgotten() throws Exception
    {
        create("/rsyslog_object", "{'name':'" + unique("pending") + "','collector':'192.0.2.31','collectorPort':514}");
        assertTrue(call(200, "GET", "/pending_changes", null).contains("\"policyName\":\"rsyslog.xml\""));
        // The regex accepts any positive count without a leading zero.
        assertTrue(call(200, "GET", "/pending_changes/count", null).matches("\\{\"count\":[1-9]\\d*}"));
        for (String[] forget : new String[][] {{"GET", "/pending_changes/forget"}, {"DELETE", "/pending_changes"}})
        {
            assertEquals("", call(200, forget[0], forget[1], null));
            assertTrue(call(200, "GET", "/pending_changes", null).startsWith("{\"changes\":["));
            // File.list returns null when the directory does not exist.
            String[] left = new File("/etc/undeployed_policies").list();
            assertEquals("{\"count\":" + (left == null ? 0 : left.length) + "}", call(200, "GET", "/pending_changes/count", null));
        }
    }
}

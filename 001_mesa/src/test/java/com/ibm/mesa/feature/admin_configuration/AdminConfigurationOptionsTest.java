/*
 * Checks that the options endpoint reports the heap size and session timeout found in the local
 * admin configuration policy. The pending undeployed document is read first, and the deployed one
 * is the fallback.
 */
package com.ibm.mesa.feature.admin_configuration;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class AdminConfigurationOptionsTest
{
    /** Options as the policy holds them: -Xmx in MB, the session timeout in minutes. */
    @Test
    public void optionsAreReadFromThePolicy() throws Exception
    {
        String policy = saved("local_admin_configuration");
        // The saved method returns "" when nothing is pending, so the deployed policy is read
        // instead.
        policy = policy.isEmpty() ? Files.readString(Path.of("/etc/policies/local_admin_configuration.xml")) : policy;
        Matcher heap = Pattern.compile("\"-Xmx(\\d+)m\"").matcher(policy), timeout = Pattern.compile("\"invalidationTimeout\" value=\"(\\d+)\"").matcher(policy);
        assertTrue(heap.find() && timeout.find());
        JsonObject options = JsonParser.parseString(call(200, "GET", "/admin_configuration", null)).getAsJsonObject();
        assertEquals(Integer.parseInt(heap.group(1)), options.get("maxHeapSize").getAsInt());
        // The policy value is divided by 60 before comparing, so 7200 must be reported as 120.
        // Integer division drops any remainder.
        assertEquals(Integer.parseInt(timeout.group(1)) / 60, options.get("sessionTimeout").getAsInt());
    }
}

/*
 * Replaces the available-updates YAML with one firmware entry, asks for it to be installed and
 * reads the update job state. It then creates the lock file that makes the job read as running.
 * The earlier YAML text is saved first and written back in finally, and the lock is removed, so
 * other tests see the file unchanged.
 */
package com.ibm.mesa.feature.lum.state;

import static org.junit.Assert.assertEquals;

import com.ibm.mesa.MesaTestServer.Client;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** An install request on the available updates, and the update job's state. */
public class LumStateServletTest
{
    @Test
    public void anInstallRequestIsReportedByTheJobState() throws Exception
    {
        Client admin = Client.basic("admin", "admin");
        Path available = Path.of("/etc/lum/update-available.yaml");
        String before = Files.readString(available);
        File lock = new File("/tmp/lum_task_in_progress.lck");
        // The update list holds one component, firmware, with a version and a created date.
        Files.writeString(available, "firmware:\n  version: 9.9.9\n  created_date: 03/15/2020\n");
        try
        {
            // The request itself is accepted with 200. The failure shows only in the state
            // afterwards.
            assertEquals(200, admin.json("PUT", "/available_updates", "{\"updates\":[{\"name\":\"firmware\"}]}").status);
            // the stand-in has no licence, so it refuses the install
            assertEquals("{\"state\":\"idle\",\"job_type\":\"installing\",\"result\":\"error\",\"message\":\"update_strings.failed_to_install_requested_update\"}",
                admin.json("GET", "/state", null).body);
            // The lock file alone makes the state read running, with job type, result and message
            // all null.
            lock.createNewFile();
            assertEquals("{\"state\":\"running\",\"job_type\":null,\"result\":null,\"message\":null}", admin.json("GET", "/state", null).body);
            // A truncated JSON body is refused with 400.
            assertEquals(400, admin.json("PUT", "/available_updates", "{\"updates\":[{\"name\":").status);
        }
        finally
        {
            // The lock is removed before the YAML is restored, so later state requests read idle
            // again.
            lock.delete();
            Files.writeString(available, before);
        }
    }
}

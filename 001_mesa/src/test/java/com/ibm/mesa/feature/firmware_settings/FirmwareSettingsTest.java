/*
 * Sets a partition comment, then starts a backup and a swap and waits for their results in the
 * partition list. Both tools run in the background, so awaitChange polls the list until a field
 * changes. The partition method reads the whole list and picks an entry by its position.
 */
package com.ibm.mesa.feature.firmware_settings;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ibm.mesa.MesaTestServer.Client;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.Test;

/** The two firmware partitions of the appliance stand-in: comments, backup and swap (recorded, never run). */
public class FirmwareSettingsTest
{
    private final Client admin = Client.basic("admin", "admin");

    @Test
    public void partitionsTakeACommentAndAreBackedUpAndSwapped() throws Exception
    {
        String comment = "maint " + System.nanoTime();
        // A path with the .json suffix is accepted just like the bare id.
        assertEquals(204, admin.json("PUT", "/firmware_settings/2.json", "{\"comment\":\"" + comment + "\"}").status);
        assertEquals(comment, partition(2).get("comment"));
        // A comment containing < is refused with 400.
        assertEquals(400, admin.json("PUT", "/firmware_settings/1", "{\"comment\":\"a<b\"}").status);

        // The backup is checked on the partition that is not active, so with 1 active it checks 2.
        int other = partition(1).get("active").equals(true) ? 2 : 1;
        Object backedUp = partition(other).get("backup_date");
        assertEquals(200, admin.json("PUT", "/firmware_settings/kickoff_backup", null).status);
        // Waits until backup_date differs from the value read before, then expects the install
        // type Backup.
        assertEquals("Backup", awaitChange(other, "backup_date", backedUp).get("install_type"));
        assertEquals(200, admin.json("PUT", "/firmware_settings/kickoff_swap", null).status);
        // After the swap, the partition that was inactive must become active.
        assertEquals(true, awaitChange(other, "active", false).get("active"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> partition(int id) throws Exception
    {
        List<Map<String, Object>> list = new Gson().fromJson(admin.json("GET", "/firmware_settings", null).body, List.class);
        // Ids map to list positions, so id 1 is index 0, which needs the list to be in id order.
        return list.get(id - 1);
    }

    /** The tool runs in the background: the partition once its key no longer holds the old value. */
    private Map<String, Object> awaitChange(int id, String key, Object old) throws Exception
    {
        Map<String, Object> p = partition(id);
        // Up to 50 polls 100 ms apart, about five seconds. After that the last read is returned
        // unchanged and the caller's assertion decides.
        for (int i = 0; i < 50 && Objects.equals(p.get(key), old); i++)
        {
            Thread.sleep(100);
            p = partition(id);
        }
        return p;
    }
}

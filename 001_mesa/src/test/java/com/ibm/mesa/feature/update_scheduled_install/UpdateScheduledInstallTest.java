package com.ibm.mesa.feature.update_scheduled_install;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateScheduledInstallTest
{
    /** An install lies in the future, and its version is unique among its kind (ipm, or the others). */
    @Test
    public void scheduledInstallsAreCreatedListedChangedAndDeleted() throws Exception
    {
        String v = unique("9."), body = "{'type':'%s','version':'%s','time':'%s'}";
        String item = crud("/update_scheduled_install", "update_scheduled_install", "7c476f4f-b225-428a-b44c-9b5cd15f04cd",
            String.format(body, "ipm", v, "2001-02-01T03:00:00"), "Time: The date must be in the future",
            String.format(body, "ipm", v, "2099-02-01T03:00:00"), String.format(body, "ipm", v + "b", "2099-03-01T03:00:00"), v + "b");
        // Reuses a future time, so the only reason for the refusal is the version.
        assertTrue(call(400, "POST", "/update_scheduled_install", String.format(body, "firmware", "5.3.1.0", "2099-02-01T03:00:00"))
            .contains("Version: Already in use"));
        delete(item, "update_scheduled_install");
    }
}

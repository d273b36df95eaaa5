/*
 * Changes the automatic update check schedule. A 14:30 time is refused with 403, and a daily
 * interval of 30 is refused with 400 and the minimum message. An afternoon full hour is accepted,
 * and then both the read-back settings and the saved policy must show it in 12-hour form.
 */
package com.ibm.mesa.feature.update_xforce;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateXForceTest
{
    /** The time comes in as "HH:00" and is kept as e.g. "3PM"; another time is refused with 403. */
    @Test
    public void updateScheduleIsChanged() throws Exception
    {
        // When nanoTime % 11 is between 0 and 10, hour is 1 to 11. Then hour + 12 is sent, for
        // example 15:00, and is expected back as 3PM, so noon and midnight are never chosen.
        int hour = 1 + (int) (System.nanoTime() % 11);
        String body = "{'config':{'enableAutoCheck':true,'scheduleSettings':{'day':'Tuesday','time':'%s'}}}";
        call(403, "PUT", "/update_xforce", String.format(body, "14:30"));
        assertTrue(call(400, "PUT", "/update_xforce", "{'config':{'enableAutoCheck':true,'dailyFrequencySettings':{'interval':30}}}")
            .contains("Interval: Must be greater than or equal to 60"));
        call(200, "PUT", "/update_xforce", String.format(body, (hour + 12) + ":00"));
        assertTrue(call(200, "GET", "/update_xforce", null).contains("{\"day\":\"Tuesday\",\"time\":\"" + hour + "PM\"}"));
        // The saved update_xforce text must hold the same day and time as attributes.
        assertTrue(saved("update_xforce").contains("Day=\"Tuesday\" Time=\"" + hour + "PM\""));
    }
}

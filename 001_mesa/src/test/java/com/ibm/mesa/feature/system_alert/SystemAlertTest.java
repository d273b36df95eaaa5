/*
 * Creates an rsyslog response and runs the shared crud cycle on a system alert that refers to it.
 * A second alert that refers to the same response must then be refused with 403, so each response
 * is referenced only once. The alert is deleted before the rsyslog object it points to.
 */
package com.ibm.mesa.feature.system_alert;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemAlertTest
{
    @Test
    public void alertResponsesReferToExistingObjectsOnce() throws Exception
    {
        String rsyslog = create("/rsyslog_object", "{'name':'" + unique("alert") + "','collector':'192.0.2.31','collectorPort':514}");
        String ref = "{'uuid':'%s','objType':'rsyslog'}", alert = crud("/system_alert", "system_alerts", "15bce121-63d5-4495-9b26-2c9efa9b3756",
            String.format(ref, "00000000-0000-4000-8000-000000000000"), "ID: Is not valid", String.format(ref, uuid(rsyslog)), null, null);
        // The alert read back must carry the reference's objType.
        assertTrue(call(200, "GET", alert, null).contains("\"objType\":\"rsyslog\""));
        call(403, "POST", "/system_alert", String.format(ref, uuid(rsyslog)));
        delete(alert, "system_alerts");
        delete(rsyslog, "rsyslog");
    }
}

package com.ibm.mesa.rsyslog_object;

import static com.ibm.mesa.PolicyRest.*;

import org.junit.Test;

public class RsyslogTest
{
    @Test
    public void rsyslogResponsesAreCreatedListedChangedAndDeleted() throws Exception
    {
        String body = "{'name':'" + unique("log") + "','collector':'%s','collectorPort':%d,'collectorLeef':true}";
        delete(crud("/rsyslog_object", "rsyslog", "e3d55200-08f7-4a7e-a15f-2bcb26e490d2", String.format(body, "192.0.2.31", 99999),
            "Collector port: Must be less than or equal to 65535", String.format(body, "192.0.2.31", 514),
            String.format(body, "192.0.2.213", 514), "192.0.2.213"), "rsyslog");
    }
}

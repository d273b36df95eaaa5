package com.ibm.mesa.feature.fips;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FipsConfigurationTest
{
    /** The TLS choices are saved as tuning parameters, before the first-time setup only. */
    @Test
    public void tlsChoicesAreSavedDuringSetupOnly() throws Exception
    {
        String body = "{'fipsEnabled':false,'tlsv10Enabled':false,'tlsv11Enabled':%s}";
        call(400, "PUT", "/fips_cfg", String.format(body, true));
        File configured = new File("/var/www/lmi/datastore/state/configured");
        assertTrue(configured.delete());
        try
        {
            for (boolean on : new boolean[] {true, false})
            {
                call(200, "PUT", "/fips_cfg", String.format(body, on));
                assertTrue(call(200, "GET", "/fips_cfg", null).contains("\"tlsv11Enabled\":" + on));
            }
        }
        finally
        {
            configured.createNewFile();
        }
        assertTrue(saved("device_params").contains("lmi.security.tlsv11"));
    }
}

/*
 * Sets the TLS choices through fips_cfg and checks when they are accepted, where they are kept and
 * how restart deploys them. The configured state file is removed for the setup phase and recreated
 * in finally, and /etc/fipsmode is removed there as well. Later tests therefore see a configured
 * appliance without FIPS mode.
 */
package com.ibm.mesa.feature.fips;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class FipsConfigurationTest
{
    /** The TLS choices are saved as tuning parameters, before the first-time setup only, and deployed with FIPS mode. */
    @Test
    public void tlsChoicesAreSavedDuringSetupOnlyAndDeployedWithFipsMode() throws Exception
    {
        String body = "{'fipsEnabled':false,'tlsv10Enabled':false,'tlsv11Enabled':%s}";
        // With the appliance configured, the same body is refused with 400.
        call(400, "PUT", "/fips_cfg", String.format(body, true));
        File configured = new File("/var/www/lmi/datastore/state/configured"), fipsMode = new File("/etc/fipsmode");
        assertTrue(configured.delete());
        try
        {
            // Setting true and then false proves each PUT takes effect, and it leaves tlsv11 off.
            for (boolean on : new boolean[] {true, false})
            {
                call(200, "PUT", "/fips_cfg", String.format(body, on));
                assertTrue(call(200, "GET", "/fips_cfg", null).contains("\"tlsv11Enabled\":" + on));
            }
            assertTrue(saved("device_params").contains("lmi.security.tlsv11"));
            // mesa_config enable_fips_mode is started without waiting: it deploys the pending choices, then sets FIPS mode
            call(200, "PUT", "/fips_cfg/restart", "{}");
            // Polls up to 50 times at 100 ms, about five seconds, for the flag file; the
            // assertions below fail if the tool takes longer.
            for (int i = 0; i < 50 && !fipsMode.exists(); i++)
            {
                Thread.sleep(100);
            }
            assertTrue(Files.readString(Path.of("/etc/policies/cml/mesa/device_params/device_params.xml")).contains("lmi.security.tlsv11"));
            // After deployment no undeployed document remains, so saved returns "".
            assertEquals("", saved("device_params"));
        }
        finally
        {
            configured.createNewFile();
            fipsMode.delete();
        }
    }
}

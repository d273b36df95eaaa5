/*
 * Sends /update_dca settings with the proxy enabled and no proxy authentication. Port 70000 must
 * be refused with 400 and the upper-bound message. Port 3128 then goes through the shared change
 * helper, which is given the unique proxy host.
 */
package com.ibm.mesa.feature.update_dca;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateDcaTest
{
    /** No proxy authentication: a proxy password is not saved while MesaObfuscator's key material is blank. */
    @Test
    public void contentUpdateSettingsAreChanged() throws Exception
    {
        String host = unique("proxy") + ".example.com", body = "{'config':{'enableAutoUpdate':true,'enableWeblearn':false,'enableIprAutoUpdate':true,"
            + "'enableIprFeedback':false,'includeIprInfo':false,'useProxy':true,'proxyHost':'" + host + "','proxyPort':%d,'useProxyAuth':false}}";
        // body has one %d slot, so the same settings are sent twice with only the port different.
        assertTrue(call(400, "PUT", "/update_dca", String.format(body, 70000)).contains("Proxy port: Must be less than or equal to 65535"));
        change("/update_dca", "update_dca", String.format(body, 3128), host);
    }
}

/*
 * Saves a management network policy with host, DNS and one static M.1 interface, then sets and
 * reads the IPv4 and IPv6 default gateways on their own paths. An invalid host and a gateway of
 * the wrong address family must be refused. In finally, the pending management_network.xml under
 * /etc/undeployed_policies is deleted.
 */
package com.ibm.mesa.feature.management_network;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ManagementNetworkTest
{
    /** The default interface's static IPv4 and IPv6 gateways are also read and set on their own. */
    @Test
    public void managementNetworkAndDefaultGatewaysAreChanged() throws Exception
    {
        // %s is the host name. M.1 is the default interface, with static IPv4 and IPv6 addresses.
        String host = unique("mgmt") + ".example.com", body = "{'config':{'hostName':'%s','defaultInterface':'M.1'},'dns':{'servers':{'primaryDNS':"
            + "'192.0.2.53'}},'mgmtInterfaces':[{'ip4':{'staticAddr':{'ipAddr':'192.0.2.20','subnetMask':'255.255.255.0'}},'ip6':{'staticAddr':"
            + "{'ipAddr':'2001:db8::20','prefix':64}},'speedDuplex':'Auto','port':'M.1','enabled':true}]}";
        try
        {
            assertTrue(call(400, "PUT", "/management_network", String.format(body, "bad host!")).contains("Host name: Must be a valid host or domain name"));
            change("/management_network", "management_network", String.format(body, host), host);
            // Each row holds the family in the path, a valid gateway, a gateway of the other
            // family and the expected error. For ipv4, 2001:db8::213 must be refused with "Must be
            // a valid IPv4 address".
            for (String[] g : new String[][] {{"ipv4", "192.0.2.213", "2001:db8::213", "Must be a valid IPv4 address"},
                {"ipv6", "2001:db8::213", "192.0.2.213", "Must be a valid IPv6 address"}})
            {
                String path = "/management_network/default_gateway/" + g[0] + "/v1";
                assertTrue(call(400, "PUT", path, "{'gateway':'" + g[2] + "'}").contains(g[3]));
                // Setting the gateway answers 204. The read-back is the exact JSON object, and the
                // saved policy holds it as GatewayIpAddr.
                call(204, "PUT", path, "{'gateway':'" + g[1] + "'}");
                assertEquals("{\"gateway\":\"" + g[1] + "\"}", call(200, "GET", path, null));
                assertTrue(saved("management_network").contains("GatewayIpAddr=\"" + g[1] + "\""));
            }
        }
        finally
        {
            // A pending management network change holds back every deploy (status 8) until a restart: take it back.
            Files.deleteIfExists(Path.of("/etc/undeployed_policies/management_network.xml"));
        }
    }
}

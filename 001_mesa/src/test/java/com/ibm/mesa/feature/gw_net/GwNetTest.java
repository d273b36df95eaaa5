/*
 * Tests the /gw_net settings through the shared PolicyRest helpers: host name and DNS, VLAN
 * interfaces, static routes, and DNAT and SNAT rules. Each case sends a body that must be refused
 * and checks its error text, then saves valid bodies, changes one value and reads it back. Items
 * created here are deleted again, so the shipped data is left as it was for the other cases.
 */
package com.ibm.mesa.feature.gw_net;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GwNetTest
{
    /**
     * An interface in the shipped data. Routes and NAT rules here point at it, and the shipped
     * static route keeps it in use.
     */
    static final String IFACE = "d46d77ce-01c2-468a-8eb1-b3a7fd178a8e";

    @Test
    public void hostNameAndDnsAreChanged() throws Exception
    {
        // unique() gives a per-run host name, so the saved value always differs from the last one.
        // dns is a template whose %s is the primary server.
        String host = unique("gw") + ".example.com", dns = "{'auto':false,'primaryServer':'%s'}";
        // The low 16 bits of nanoTime in hex vary the address. For example, 0x1a2b gives
        // "2001:db8::1a2b:53".
        String server = "2001:db8::" + Long.toHexString(System.nanoTime() & 0xffff) + ":53";
        // The space and the '!' make the name invalid. The check matches both the field label and
        // the message.
        assertTrue(call(400, "PUT", "/gw_net/general", "{'hostName':'bad host!'}").contains("Host name: Must be a valid host or domain name"));
        change("/gw_net/general", "gw_net", "{'hostName':'" + host + "'}", host);
        // 999 is outside the 0–255 range of an IPv4 octet, so the body must be refused.
        assertTrue(call(400, "PUT", "/gw_net/dns", String.format(dns, "999.1.1.1")).contains("Primary DNS server: Must be an IP address"));
        change("/gw_net/dns", "gw_net", String.format(dns, server), server);
    }

    /** Only VLAN interfaces are created and deleted, an address is used once, and an interface shows whether it is in use. */
    @Test
    public void vlanInterfacesAreCreatedListedChangedAndDeleted() throws Exception
    {
        // off turns DHCP off for both IPv4 and IPv6. In body, %s is the single static IPv4 address
        // of the VLAN.
        String off = "'dhcp':{'enabled':false,'allowManagement':false,'providesDefaultRoute':false}", body = "{'name':'vlan','label':'1.1','enabled':true,"
            + "'vlanId':'10','ipv4':{" + off + ",'addresses':[{'address':'%s','maskOrPrefix':'24','allowManagement':false,'enabled':true}]},'ipv6':{" + off + "}}";
        String vlan = crud("/gw_net/ifaces", "gw_net", IFACE, String.format(body, "192.0.2.2"), "{\"error\":\"The address 192.0.2.2 is already in use\"}",
            String.format(body, "203.0.113.2"), String.format(body, "203.0.113.213"), "203.0.113.213");
        // the shipped static route uses IFACE; nothing uses the new VLAN
        assertTrue(call(200, "GET", "/gw_net/ifaces/" + IFACE, null).contains("\"inUse\":true") && call(200, "GET", vlan, null).contains("\"inUse\":false"));
        // The VLAN can be deleted, but deleting the shipped interface must answer 400, which keeps
        // it for the other tests.
        delete(vlan, "gw_net");
        call(400, "DELETE", "/gw_net/ifaces/" + IFACE, null);
    }

    @Test
    public void staticRoutesAreCreatedListedChangedAndDeleted() throws Exception
    {
        // The first %s is the gateway and the second is the UUID of the interface the route goes
        // over.
        String body = "{'enabled':true,'address':'203.0.113.0','maskOrPrefix':'24','gateway':'%s','interfaceUUID':'%s','metric':5}";
        delete(crud("/gw_net/routes", "gw_net", "562fcd6d-46ad-4c2e-8d34-9cdf938645c5", String.format(body, "192.0.2.1", "00000000-0000-4000-8000-000000000000"),
            "Route: The route uses an interface that does not exist", String.format(body, "192.0.2.1", IFACE),
            String.format(body, "192.0.2.213", IFACE), "192.0.2.213"), "gw_net");
        // an empty gateway is no gateway: a default route over the interface alone
        delete(create("/gw_net/routes", "{'enabled':true,'address':'default','maskOrPrefix':'','gateway':'','interfaceUUID':'" + IFACE + "','metric':7}"), "gw_net");
    }

    /** A rule goes in at its priority and the others move down. */
    @Test
    public void natRulesAreCreatedListedChangedAndDeleted() throws Exception
    {
        // %d is the matched port and %s is the translated destination. Priority 1 puts the new
        // rule ahead of the shipped one.
        String dnat = "{'priority':1,'enabled':true,'destination':'192.0.2.2','inputInterfaceUUID':'" + IFACE
            + "','protocol':'tcp','port':%d,'xlatedDestination':'%s','xlatedPort':443}";
        // 99999 is above 65535, so the first body fails port validation. The others use 8443.
        String item = crud("/gw_net/dnats", "gw_net", "e63f4c5d-515c-4c0e-849c-85925bb66473", String.format(dnat, 99999, "198.51.100.11"),
            "Port: Must be less than or equal to 65535", String.format(dnat, 8443, "198.51.100.11"), String.format(dnat, 8443, "198.51.100.213"), "198.51.100.213");
        // The shipped rule held priority 1 before, and inserting the new rule at 1 now shows it at
        // 2.
        assertTrue(call(200, "GET", "/gw_net/dnats/e63f4c5d-515c-4c0e-849c-85925bb66473", null).contains("\"priority\":2,"));
        delete(item, "gw_net");
        // The first %s is the source address and the second is the translated source.
        String snat = "{'type':'snat','priority':1,'enabled':true,'source':'%s','outputInterfaceUUID':'" + IFACE + "','protocol':'any','xlatedSource':'%s'}";
        delete(crud("/gw_net/snats", "gw_net", "5ba8a041-bce7-4de3-954e-e999e93bf8c7", String.format(snat, "x", "192.0.2.2"),
            "Source: Must be a valid IPv4 or IPv6 address", String.format(snat, "198.51.100.0", "192.0.2.2"),
            String.format(snat, "198.51.100.0", "192.0.2.214"), "192.0.2.214"), "gw_net");
    }
}

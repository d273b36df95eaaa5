package com.ibm.mesa.snmp_object;

import static com.ibm.mesa.PolicyRest.*;

import org.junit.Test;

public class SnmpTest
{
    /** v1/v2c only: a v3 pass phrase is not saved while MesaObfuscator's key material is blank. */
    @Test
    public void snmpResponsesAreCreatedListedChangedAndDeleted() throws Exception
    {
        String body = "{'name':'" + unique("nms") + "','trapAddress':'%s','trapPort':162,'trapVersion':'V2C','trapCommunity':'%s'}";
        delete(crud("/snmp_object", "snmp", "e1087dc9-1757-493f-8622-a2d1b6a8199f", String.format(body, "192.0.2.41", "pub lic"),
            "Trap community: The community must not contain quotes, spaces or tabs", String.format(body, "192.0.2.41", "public"),
            String.format(body, "192.0.2.213", "public"), "192.0.2.213"), "snmp");
    }
}

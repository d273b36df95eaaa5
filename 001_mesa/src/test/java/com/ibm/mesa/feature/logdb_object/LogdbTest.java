/*
 * Changes the event allocations of one logdb_object item. A body whose shares add up to 110 must
 * be refused, and one adding up to 100 is saved, read back and found in the saved logdb policy.
 */
package com.ibm.mesa.feature.logdb_object;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LogdbTest
{
    @Test
    public void eventAllocationsAreChangedWhenTheyAddUpTo100() throws Exception
    {
        String item = "/logdb_object/5de7e155-cb64-44a1-ae36-35413d6ddf24";
        assertTrue(call(200, "GET", "/logdb_object", null).contains(uuid(item)));
        // acl changes with the run, so the saved value differs from the last one. For example,
        // nanoTime ending in 123 gives 123 % 80 = 43 and acl 44.
        int acl = 1 + (int) (System.nanoTime() % 80);
        // acl plus the ips share is always 90, so sys 10 makes 100 and sys 20 makes 110.
        String body = "{'aclEventsAllocation':" + acl + ",'ipsEventsAllocation':" + (90 - acl) + ",'sysEventsAllocation':%d}";
        assertTrue(call(400, "PUT", item, String.format(body, 20)).contains("The event allocations must add up to 100"));
        call(200, "PUT", item, String.format(body, 10));
        assertTrue(call(200, "GET", item, null).contains("\"aclEventsAllocation\":" + acl + ","));
        // The saved policy stores the value as an AclEventsAllocation attribute.
        assertTrue(saved("logdb").contains("AclEventsAllocation=\"" + acl + "\""));
    }
}

/*
 * Runs a tuning parameter through the PolicyRest steps and checks that keys stay unique. A second
 * POST with the same key is refused, and so is a PUT that renames the item to an existing key.
 */
package com.ibm.mesa.feature.device_params;

import static com.ibm.mesa.PolicyRest.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdvancedTuningParametersTest
{
    @Test
    public void tuningParametersAreCreatedListedChangedAndDeletedWithUniqueKeys() throws Exception
    {
        // A key containing a space and a semicolon makes the refused body; the update changes only
        // the value, to v213.
        String param = "{'key':'%s','value':'%s'}", key = unique("test.key."), item = crud("/device_params", "device_params", "lmi.security.tlsv10",
            String.format(param, "bad key;", 1), "Contains characters that are not allowed", String.format(param, key, 1), String.format(param, key, "v213"), "v213");
        assertTrue(call(400, "POST", "/device_params", String.format(param, key, 2)).contains("A property with this name already exists"));
        assertTrue(call(400, "PUT", item, String.format(param, "lmi.security.tlsv10", 2)).contains("A property with this name already exists"));
        delete(item, "device_params");
    }
}

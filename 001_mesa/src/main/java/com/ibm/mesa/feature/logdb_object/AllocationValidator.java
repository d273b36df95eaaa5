/*
 * Rejects a log database object unless its ACL, IPS and system event allocations add up to exactly
 * 100, and records an error key under the given property.
 */
package com.ibm.mesa.feature.logdb_object;

import com.ibm.mesa.jaxb.logdb_object.LogdbObjectType;
import com.ibm.mesa.validators.UnaryValidator;

import java.util.List;

public class AllocationValidator extends UnaryValidator {
	@Override
	public boolean isValid(Object o, String property, List<String> errors) {
		LogdbObjectType lo = (LogdbObjectType) o;
		// Example: 50 + 30 + 20 = 100 passes, while 50 + 30 + 30 = 110 adds the error and returns
		// false.
		long sum = lo.getAclEventsAllocation() + lo.getIpsEventsAllocation() + lo.getSysEventsAllocation();
		if (sum != 100) {
			addError(errors, property, "logdb_object.error.allocation_sum");
			return false;
		}
		return true;
	}
}

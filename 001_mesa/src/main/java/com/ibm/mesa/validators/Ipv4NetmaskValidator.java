/*
 * Accepts an IPv4 netmask written either in dotted form or as a network prefix, reporting one
 * error key for any rejected string.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.util.InetUtils;

import java.util.List;

public class Ipv4NetmaskValidator extends UnaryValidator {

	@Override
	public boolean isValid( Object value, String field, List<String> errors ) {

		boolean isValid = true;

		if ( value instanceof String ) {
			String v = (String)value;
			if(NetworkChecks.isIpv4(v)){
				// A dotted value counts as a mask only if InetUtils can convert it to a CIDR
				// prefix, that is, only if it returns non-null.
				isValid = (InetUtils.netmaskToCIDR(v) != null);
			}
			else{
				// A value not recognized as dotted IPv4 is judged as a prefix form instead.
				isValid = NetworkChecks.isIpv4NetworkPrefix(v);
			}
			

			if ( !isValid ) {
				addError( errors, field, "must_be_valid_ipv4_netmask" );
			}
		} else {
			isValid = false;
			addError( errors, field, "not_a_string" );
		}

		return isValid;
	}

}

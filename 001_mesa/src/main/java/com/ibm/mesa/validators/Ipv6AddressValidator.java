/*
 * Accepts only strings that NetworkValidator.isIpv6 recognizes, adding its error key for a
 * rejected string and "not_a_string" for any non-string value, including null.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class Ipv6AddressValidator extends UnaryValidator {

	@Override
	public boolean isValid( Object value, String field, List<String> errors ) {

		boolean isValid = true;

		if ( value instanceof String ) {
			isValid = NetworkValidator.isIpv6( (String)value );

			if ( !isValid ) {
				addError( errors, field, "must_be_valid_ipv6_netmask" );
			}
		} else {
			isValid = false;
			addError( errors, field, "not_a_string" );
		}

		return isValid;
	}

}

/*
 * Accepts only strings that NetworkValidator.isIpv4 recognizes. A rejected string adds
 * "must_be_valid_ipv4_address", and a non-string value, null included, adds "not_a_string".
 */
package com.ibm.mesa.validators;

import java.util.List;

public class Ipv4AddressValidator extends UnaryValidator {

	@Override
	public boolean isValid( Object value, String field, List<String> errors ) {

		boolean isValid = true;

		if ( value instanceof String ) {
			isValid = NetworkValidator.isIpv4( (String)value );

			if ( !isValid ) {
				addError( errors, field, "must_be_valid_ipv4_address" );
			}
		} else {
			isValid = false;
			addError( errors, field, "not_a_string" );
		}

		return isValid;
	}

}

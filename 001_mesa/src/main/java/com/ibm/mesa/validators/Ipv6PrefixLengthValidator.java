/*
 * Checks that a value is an IPv6 prefix length between PREFIXLENGTH_MIN and PREFIXLENGTH_MAX, as
 * judged by NumericValidator.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.literals;

import java.util.List;

public class Ipv6PrefixLengthValidator extends UnaryValidator {

	public static final Integer PREFIXLENGTH_MIN = 1;
	public static final Integer PREFIXLENGTH_MAX = 128;

	/**
	 * This static form can be used without an instance, and it declares NumberFormatException so
	 * that callers can handle input that cannot be parsed.
	 */
	public static boolean isValid( Object value ) throws NumberFormatException {
		return NumericValidator.isValid( value, PREFIXLENGTH_MIN, PREFIXLENGTH_MAX );
	}

	@Override
	public boolean isValid( Object value, String field, List<String> errors ) {

		boolean isValid;

		try {
			isValid = isValid( value );
		} catch (Exception e) {
			addError(errors, field, "errors.messages.invalid" );
			return false;
		}

		if ( !isValid ) {
			addError( errors, field, "must_be_between_in_length", literals.Map( literals.Tuple( "min", PREFIXLENGTH_MIN.toString() ), literals.Tuple( "max", PREFIXLENGTH_MAX.toString() ) ) );
		}

		return isValid;
	}

}

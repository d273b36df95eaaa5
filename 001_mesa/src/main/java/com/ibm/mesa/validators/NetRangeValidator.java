/*
 * Accepts only strings that NetworkValidator.isIpRange recognizes as an address range. It adds
 * "must_be_valid_address_range" when a string is rejected and "not_a_string" for any non-string
 * value, including null.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class NetRangeValidator extends UnaryValidator
{
	@Override
	public boolean isValid( Object value, String field, List<String> errors )
	{
		boolean		isValid = true;

		if(value instanceof String)
		{
			isValid = NetworkValidator.isIpRange((String)value);

			if(!isValid)
				addError(errors,field,"must_be_valid_address_range");

		}else{
			isValid = false;
			addError(errors,field,"not_a_string");
		}

		return isValid;
	}
}

/*
 * Accepts a string that NetworkValidator reads either as a dotted mask or as a CIDR mask. It adds
 * "must_be_valid_ip_and_netmask" otherwise and "not_a_string" for any non-string value.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class NetMaskValidator extends UnaryValidator
{
	@Override
	public boolean isValid(Object value, String field, List<String> errors)
	{
		boolean isValid = true;

		if( value instanceof String )
		{
			String	str = (String)value;

			isValid =	NetworkValidator.isMask(str)
					|| NetworkValidator.isCidrMask(str);

			if( ! isValid )
				addError(errors, field, "must_be_valid_ip_and_netmask");
		}
		else
		{
			isValid = false;
			addError(errors, field, "not_a_string");
		}

		return isValid;
	}
}

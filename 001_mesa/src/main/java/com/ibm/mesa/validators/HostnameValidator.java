/*
 * Accepts a string that is either a short host name or a fully qualified host name, adding
 * "must_be_fqdn" otherwise and "not_a_string" for any non-string value, including null.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class HostnameValidator extends UnaryValidator
{
	@Override
	public boolean isValid(Object value, String field, List<String> errors)
	{
		boolean isValid = true;

		if( value instanceof String )
		{
			String	str = (String)value;
			isValid = NetworkValidator.isShortHostName(str) || NetworkValidator.isHostName(str);

			if(! isValid )
				addError(errors, field, "must_be_fqdn");
		}
		else
		{
			isValid = false;
			addError(errors, field, "not_a_string");
		}

		return isValid;
	}
}

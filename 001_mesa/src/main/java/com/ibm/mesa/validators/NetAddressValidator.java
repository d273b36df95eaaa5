/*
 * Accepts a string that is a short host name, a fully qualified host name or an IP address,
 * checked in that order and stopping at the first match. Rejected strings share one error key, and
 * non-strings add "not_a_string".
 */
package com.ibm.mesa.validators;

import java.util.List;

// NetAddressValidator and IpAddressValidator have self-similarity
public class NetAddressValidator extends UnaryValidator
{
	@Override
	public boolean isValid(Object value, String field, List<String> errors)
	{
		boolean 		isValid = true;

		if( value instanceof String )
		{
			String	str = (String)value;

			isValid =	NetworkValidator.isShortHostName(str)
					|| NetworkValidator.isHostName(str)
					|| NetworkValidator.isIpAddress(str);

			if( ! isValid )
				addError(errors, field, "must_be_ip_address_or_fqdn");
		}
		else
		{
			isValid = false;
			addError(errors, field, "not_a_string");
		}

		return isValid;
	}
}

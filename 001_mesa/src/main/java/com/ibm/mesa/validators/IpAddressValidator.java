/*
 * Accepts only strings that NetworkValidator recognizes as IP addresses. A non-string value,
 * including null, adds "not_a_string", and a rejected string adds "must_be_ip_address_or_fqdn".
 */
package com.ibm.mesa.validators;

import java.util.List;

public class IpAddressValidator extends UnaryValidator
{
	@Override
	public boolean isValid( Object value, String field, List<String> errors )
	{
		boolean		isValid = true;

		if(value instanceof String)
		{
			isValid = NetworkValidator.isIpAddress((String)value);

			if(!isValid)
				addError(errors,field,"must_be_ip_address_or_fqdn");

		}else{
			isValid = false;
			addError(errors,field,"not_a_string");
		}

		return isValid;
	}
}

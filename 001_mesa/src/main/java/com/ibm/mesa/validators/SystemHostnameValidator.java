/*
 * Accepts a string that NetworkValidator.isSystemHostName approves and adds must_be_fqdn
 * otherwise; null and non-string values add not_a_string and fail.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class SystemHostnameValidator extends UnaryValidator {
	public boolean isValid(Object val, String msgPfx, List <String> errs) {
		boolean isValid = false;
		if ( val instanceof String){	
			String tmp = (String) val;
			isValid = NetworkValidator.isSystemHostName(tmp);
			if (!isValid) {
				addError(errs, msgPfx, "must_be_fqdn");
			}
		} else{
			isValid = false;
			addError(errs, msgPfx, "not_a_string");
		}
		return isValid;
	}

}

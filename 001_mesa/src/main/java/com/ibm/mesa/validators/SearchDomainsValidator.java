/*
 * Accepts a string that NetworkChecks.isSearchPath approves and adds must_be_fqdn otherwise; null
 * and non-string values add the invalid-value message and fail.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class SearchDomainsValidator extends UnaryValidator{
	public boolean isValid(Object val, String msgPfx, List <String> errs) {
		boolean isValid = false;
		if ( val instanceof String){	
			String tmp = (String) val;
			isValid = NetworkChecks.isSearchPath(tmp);
			if (!isValid) {
				addError(errs, msgPfx, "must_be_fqdn");
			}
		} else{
			addError(errs, msgPfx, "errors.messages.invalid");
		}
		return isValid;
	}

}

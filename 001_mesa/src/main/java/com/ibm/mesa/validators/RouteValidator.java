/*
 * Accepts a string that NetworkValidator recognises as an IP address, a netmask or a CIDR mask.
 * Any other string, and any non-string including null, adds an error and returns false.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class RouteValidator extends UnaryValidator{
	
	public boolean isValid(Object val, String msgPfx, List <String> errs) {
		boolean isValid = false;
		if ( val instanceof String){	
			String tmp = (String) val;
			isValid = NetworkValidator.isIpAddress(tmp) || NetworkValidator.isMask(tmp) || NetworkValidator.isCidrMask(tmp) ;
			if (!isValid) {
				addError(errs, msgPfx, "must_be_valid_route");
			}
		} else {
			isValid = false;
			addError(errs, msgPfx, "not_a_string");
		}
		return isValid;
	}

}

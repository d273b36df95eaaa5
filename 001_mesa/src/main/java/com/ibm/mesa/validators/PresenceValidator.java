/*
 * Fails only a null value, and only while presence is enforced; an empty string passes.
 */
package com.ibm.mesa.validators;

import java.util.List;

/**
 *	Checks if value is not null, when presence is enforced
 */
public class PresenceValidator extends UnaryValidator
{
	boolean m_enforcePresence = true;

	/**
	 * The no-argument form enforces presence.
	 */
	public PresenceValidator()
	{
		this(true);
	}

	public PresenceValidator(boolean enforcePres)
	{
		m_enforcePresence = enforcePres;
	}
	@Override
	public boolean isValid(Object value, String name, List<String> errors) {
		boolean retVal = true;
		// With enforcement off, every value passes and no error is added.
		if(m_enforcePresence && value == null)
		{
			 retVal = false;
			 addError(errors,name,"errors.messages.blank"); // $NON-NLS-1$
		}
		return retVal;
	}
}

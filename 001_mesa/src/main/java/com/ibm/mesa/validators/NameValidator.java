/*
 * Validates a name by first running the string security check and, only if that passes, requiring
 * a string of 1 to 50 characters. Security errors therefore skip the length check.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class NameValidator extends UnaryValidator
{
	private LengthValidator				m_lengthValidator = new LengthValidator(1 ,50);
	private StringSecurityValidator		m_stringSecurityValidator = new StringSecurityValidator();

	/**
	 * Adds nothing to the parent's behavior and only delegates.
	 */
	@Override
	public UnaryValidator setMsgKey( String msgKey )
	{
		return super.setMsgKey(msgKey);
	}

	@Override
	public boolean isValid(Object value, String field, List<String> errors)
	{
		boolean		isValid = m_stringSecurityValidator.isValid(value, field, errors);

		if( isValid ) // security
		{
			if( value instanceof String )
			{
				String	str = (String)value;

				// The length is passed as an Integer, which LengthValidator checks directly
				// against 1..50.
				isValid = m_lengthValidator.isValid((str.length()), field, errors);
			}
			else
			{
				isValid = false;
				addError(errors, field, "not_a_string");
			}
		}

		return isValid;
	}
}

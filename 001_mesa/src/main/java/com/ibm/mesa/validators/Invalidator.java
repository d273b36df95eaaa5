/*
 * Always fails: each call adds the error key given at construction and returns false, whatever the
 * value.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class Invalidator extends UnaryValidator
{
	public String		m_errorKey;

	public Invalidator( String msgKey )
	{
		m_errorKey = msgKey;
	}
	@Override	public boolean isValid(Object value, String field, List<String> errors)
	{
		boolean isValid = false;

		addError(errors, field, m_errorKey );

		return isValid;
	}
}

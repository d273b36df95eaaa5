/*
 * Rejects string values containing a double quote or angle bracket, reporting an error key, and
 * reports any non-string value, null included, as not_a_string.
 */
package com.ibm.mesa.validators;

import java.util.List;

/**
 *		Usage:
 *
 *          addUnaryValidator(new NoQuotesOrBracketsValidator());
 *
 *
 */
public class NoQuotesOrBracketsValidator extends UnaryValidator
{
    /**
     * Each character position is checked by a negative lookahead, so a single double quote, < or >
     * anywhere fails the whole string.
     */
    public static final String NoQuotesOrBrackets_Re = "^(?:(?!(\"|\\<|\\>)).)*$";

	@Override
	public boolean isValid(Object value, String name, List<String> errors)
	{
		boolean retVal = true;
		if(value instanceof String)
		{
		    String input = (String)value;
			if (!ReValidator.isValid(input,NoQuotesOrBrackets_Re))
            {
                // string contains quotes or angle brackets
                retVal = false;
                addError(errors, name, "angle_brackets_and_double_quotes_are_not_valid");
            }
		}
		else
		{
			retVal = false;
			addError(errors, name, "not_a_string");  //$NON-NLS-1$
		}
		return retVal;
	}
}

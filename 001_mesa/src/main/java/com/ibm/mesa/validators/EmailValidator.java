/*
 * Checks that a string is an email address or a bare alias by combining a 1 to 254 length check
 * with a pattern built from the regex constants below. Both checks always run, so one value can
 * add two errors.
 */
package com.ibm.mesa.validators;

import java.util.List;
import java.util.regex.Pattern;

public class EmailValidator extends UnaryValidator
{
	public static final String AText_Re = "([a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~])"; // equivalent [\\w!#$%&'*+\\-/=?^_`{|}~]
	public static final String DotAtom_Re = "(("+AText_Re+"+)(\\."+AText_Re+"+)*)";
	public static final String LocalPart_Re = DotAtom_Re;
	public static final String DText_Re = "([\\x21-\\x5A\\x5E-\\x7E])"; // Excludes '[', '\' and ']'

	/**
	 * The brackets may be empty, because DText is repeated zero or more times, so "user@[]"
	 * matches this part.
	 */
	public static final String DomainLiteral_Re = "(\\["+DText_Re+"*\\])";
	public static final String Domain_Re = "("+DotAtom_Re+"|"+DomainLiteral_Re+")";
	public static final String AddrSpec_Re = LocalPart_Re+"@"+Domain_Re;
	public static final String Alias_Re = LocalPart_Re;
	/**
	 * An alias uses the same dot-atom pattern as the local part, so a value with no "@" such as
	 * "ops.team" also passes.
	 */
	public static final String EmailOrAlias_Re = "("+AddrSpec_Re+"|"+Alias_Re+")";

	private LengthValidator		m_lengthValidator = new LengthValidator(1, 254);

	@Override
	public boolean isValid( Object value, String field, List<String> errors )
	{
		boolean 	isValid = true;

		if( value instanceof String )
		{
			String str = (String)value;

			// The length is passed rather than the string, so LengthValidator checks that Integer
			// against 1..254. An empty string fails here and also fails the pattern, which needs
			// at least one character.
			isValid = m_lengthValidator.isValid((str.length()), field, errors);

			if( ! ReValidator.isValid( str, EmailOrAlias_Re, Pattern.CASE_INSENSITIVE ) )
			{
				isValid = false;
				addError(errors, field, "must_be_valid_email_or_alias");
			}
		}
		else
		{
			isValid = false;
			addError(errors, field, "not_a_string");
		}

		return isValid;
	}
}

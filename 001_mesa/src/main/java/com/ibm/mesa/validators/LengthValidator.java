/*
 * Checks that a measurable value's size lies within m_min..m_max. An Integer is taken as the size
 * itself, a String is measured by its length, a Collection by its size and an object array by its
 * length. Anything else, null included, fails, and every failure adds the same error carrying min
 * and max.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.literals;

import java.util.Collection;
import java.util.List;

public class LengthValidator extends UnaryValidator
{
	Integer		m_min = 0;
	Integer		m_max = Integer.MAX_VALUE;

	public LengthValidator( int minLength )
	{
		m_min = minLength;
		m_max = Integer.MAX_VALUE;
	}

	public LengthValidator( int minLength, int maxLength )
	{
		m_min = minLength;
		m_max = maxLength;
	}

	@Override public boolean isValid( Object value, String field, List<String> errors )
	{
		boolean 	isValid 	= false;

		// An Integer is treated as a length already measured, which is how EmailValidator and
		// NameValidator pass str.length().
		if( value instanceof Integer )
		{
			isValid = RangeValidator.isValid( (Integer)value, m_min, m_max );
		}
		else if( value instanceof String )
		{
			String	str = (String)value;

			isValid = RangeValidator.isValid( str.length(), m_min, m_max );
		}
		else if( value instanceof Collection<?> )
		{
			Collection<?>	c = (Collection<?>)value;

			isValid = RangeValidator.isValid(c.size(), m_min, m_max);
		}
		else if( value == null || value.getClass() == null )
		{
		      // No value to measure
		      isValid = false;
		}
		else if( ! value.getClass().isArray() )
		{
                // Length was requested but field was not a string, array, or
                // collection
                isValid = false;
		}
		else
		{
			// Only arrays of object references pass this cast, because the value is cast to
			// Object[].
			Object[]	objArrRet = (Object[])value;

			isValid = RangeValidator.isValid( objArrRet.length, m_min, m_max );
		}

		if(! isValid)
		{
			// Example: with (1, 50), an empty string has length 0, fails, and the error carries
			// min "1" and max "50".
			addError(errors, field
					, "must_be_between_in_length"
					, literals.Map(
						  literals.Tuple("min", m_min.toString())
						, literals.Tuple("max", m_max.toString())
					) );
		}

		return isValid;
	}
}

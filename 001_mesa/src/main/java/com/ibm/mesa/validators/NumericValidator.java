/*
 * Checks that a numeric value or numeric string falls within a Long range, reporting a message
 * with both bounds when it does not. The static check picks Integer or Long handling from the
 * value's type, and the instance check feeds it the stored bounds.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.literals;

import java.util.List;

public class NumericValidator extends UnaryValidator
{
	private Long m_min = 0L;
	private Long m_max = Long.MAX_VALUE;

    public static <T, V> boolean isValid(T value, V min, V max) {
        if (value instanceof Long) {
            return RangeValidator.isValid((Long) value, (Long) min, (Long) max);
        }
        if (value instanceof Integer) {
            return RangeValidator.isValid((Integer) value, (Integer) min, (Integer) max);
        }
        if (value instanceof String)
        {
            // String values are parsed as the type of min; unparsable text throws to the caller.
            if (min instanceof Integer) {
                return RangeValidator.isValid(Integer.parseInt((String)value), (Integer)min, (Integer)max);
            }
            return RangeValidator.isValid(Long.parseLong((String)value), (Long)min, (Long)max);
        }
        return  false;
    }

    /**
     *
     * @param min minimum value
     * @param max maximum value,  NumericValidator.isValid() handles Long or Integer, so the 63 bit range is retained
     */
    public NumericValidator(Long min,Long max)
    {
        m_min=min;
        m_max=max;
    }

	 @Override
	 public boolean isValid(Object value, String name, List<String> errors)
	 {
		 boolean retVal = true;
		 try
		 {
		     // Integers are widened to Long to match the stored Long bounds; unparsable strings
		     // throw and land in the catch below.
		     if(!isValid(value instanceof Integer ? Long.valueOf((Integer) value) : value, m_min, m_max))
		     {
                 retVal = false;
                 addError(errors, name, "must_be_between_in_length", literals.Map(literals.Tuple("min",m_min.toString()),literals.Tuple("max",m_max.toString())) );
		     }
		 }
		 catch(Exception e)
		 {
			retVal = false;
			addError(errors,name,"errors.messages.invalid");
		 }
		 return retVal;
	 }
}

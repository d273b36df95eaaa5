/*
 * Checks that a value lies in the inclusive range from min to max using Comparable.compareTo,
 * adding a translated error through UnaryValidator.addError when it does not. The instance method
 * reports null, below-range, above-range and non-comparable values separately, while the static
 * helper only returns the boolean.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.literals;

import java.util.List;

public class RangeValidator<T>extends UnaryValidator 
{   
    
    public static <T> boolean isValid(Comparable<T> item, T min, T max)
    {
        return item.compareTo(min) >= 0 && item.compareTo(max) <= 0;
    }
	
	public RangeValidator(T min, T max) 
	{
		m_min = min;
		m_max = max;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean isValid (Object val, final String msgPfx, List<String> errs) { 
		boolean isValid = true;
		if (val == null) {
			isValid = false;
			addError(errs, msgPfx, "errors.messages.blank"); 
		} else {
			try {
				@SuppressWarnings("rawtypes")
				Comparable tmp = (Comparable) val;
				if (tmp.compareTo(m_min) < 0) { 
					isValid = false;
					// The count argument carries the bound that was crossed: with min 1, max 10
					// and value 0 this adds MSG_KEY_SHORT with count "1". A key set with setMsgKey
					// replaces MSG_KEY_SHORT here.
					addError(errs, msgPfx, MSG_KEY_SHORT, literals.Map(literals.Tuple("count", m_min.toString()))); 
				} else if (tmp.compareTo(m_max) > 0) { 
					isValid = false;
					addError(errs, msgPfx, MSG_KEY_LONG, literals.Map(literals.Tuple("count", m_max.toString()))); 
				}
			} catch (ClassCastException e) {
				isValid = false;
				addError(errs, msgPfx, "errors.messages.invalid");
			}
		} 
		
		return isValid;
	}
	
	T getMin() { return m_min; }
	T getMax() { return m_max; }
	
	static String MSG_KEY_SHORT = "errors.messages.greater_than_or_equal_to";
	static String MSG_KEY_LONG = "errors.messages.less_than_or_equal_to";
	private T m_min;
	private T m_max;
}

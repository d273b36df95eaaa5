/*
 * Checks that a collection or object array holds a number of elements within a min-max range,
 * adding a localized message naming both bounds when it does not.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;

import java.util.Collection;
import java.util.List;

/**
 *  Checks if the number of items in a collection is within a range.
 */
public class OccurrenceValidator extends UnaryValidator {

    /**
     * Sets only a lower bound; the upper bound stays Integer.MAX_VALUE.
     */
    public OccurrenceValidator(int numOfElements)
    {
        m_min = numOfElements;
        m_max = Integer.MAX_VALUE;
    }
    public OccurrenceValidator(int minOfElements, int maxOfElements)
    {
        m_min = minOfElements;
        m_max = maxOfElements;
    }

    @Override
    public boolean isValid(Object value, String name, List<String> errors)
    {
        boolean retVal = true;

        // A null value is checked as a count of zero, so under bounds (1, 3) it fails just as a
        // four-item list would.
        if(value == null)
            retVal = RangeValidator.isValid(0,m_min,m_max);
        else if(value instanceof Collection)
            retVal = RangeValidator.isValid(((Collection<?>)value).size(),m_min,m_max);
        else if(value.getClass().isArray())
            retVal = RangeValidator.isValid(((Object[])value).length,m_min,m_max);
        else
            retVal = false; // not a collection or array

        if(!retVal)
        {
            // The message is built here with the name prefix rather than through addError.
            String s = getMsgPrefix(name) + I18n.t("must_select_atleast_no_more_than", literals.Map(literals.Tuple("min",m_min.toString()),literals.Tuple("max",m_max.toString())));
            errors.add(s);
        }

        return retVal;
    }

    Integer m_min = 0;
    Integer m_max = Integer.MAX_VALUE;
}

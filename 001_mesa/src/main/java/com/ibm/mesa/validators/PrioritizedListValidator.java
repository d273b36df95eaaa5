package com.ibm.mesa.validators;

import com.ibm.mesa.util.Reflection;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * Check if priority values of a list conforms to some rules:
 *   1. Priority values must be sequential integers starting from 1.
 *   2. Priority attribute can be blank.
 *
 */
public class PrioritizedListValidator extends UnaryValidator{

    /**
     * Default field name of the prioritized field.
     */
    private static final String DEFAULT_PRIORITY_FIELD = "priority";

    private String m_priorityField;

    /**
     * Constructor that has the default priority attribute name.
     */
    public PrioritizedListValidator() {
        this(DEFAULT_PRIORITY_FIELD);
    }

    /**
     * @param priorityField The priority filed name. The value in this field must be a Long.
     */
    public PrioritizedListValidator(String priorityField) {
        m_priorityField = priorityField;
    }

    @Override
    public boolean isValid(Object value, String name, List<String> errors) {
        boolean retVal = true;
        // Non-Iterable values, null included, and empty lists pass without errors.
        if (value instanceof Iterable<?>) {
            Iterator<?> iter = ((Iterable<?>)value).iterator();
            if (iter.hasNext()) {
                long nextValueExpected = 1;
                Object firstObj = iter.next();
                Field priorityField;
                try {
                    // The field is looked up on the first element's class and then read from every
                    // element. A missing field is rethrown unchecked.
                    priorityField = Reflection.getField(firstObj.getClass(), m_priorityField);
                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                }
                // The field value is cast to Long, so any other type fails the cast.
                Long priority = (Long) Reflection.getFieldValueViaAccessor(priorityField, firstObj);

                // Priority should start at 1
                if (priority == null) {
                    retVal = false;
                    addError(errors, name, "errors.messages.blank");
                } else if (priority != 1) {
                    retVal = false;
                    addError(errors, name, "errors.messages.nonsequential_list");
                    return retVal;
                }

                // Each later element must hold the previous expected value plus one. 1,2,3 passes;
                // 1,2,4 fails at the third element, and the walk stops after the first mismatch.
                while (iter.hasNext()) {
                    nextValueExpected++;
                    priority = (Long) Reflection.getFieldValueViaAccessor(priorityField, iter.next());
                    if (priority == null) {
                        retVal = false;
                        addError(errors, name, "errors.messages.blank");
                    } else if (priority != nextValueExpected) {
                        retVal = false;
                        addError(errors, name, "errors.messages.nonsequential_list");
                        break;
                    }
                }
            }
        }
        return retVal;
    }
}

/*
 * Checked exception holding validation error messages. Its message is "errors:" followed by the
 * list, and getErrors returns that same list.
 */
package com.ibm.mesa.validators;

import java.util.List;

public class ValidationException extends Exception {
    public ValidationException(List<String> errs) {
        super("errors:" + errs.toString());
        m_errors = errs;
    }
    
    public List<String>getErrors() { return m_errors; }

    private static final long serialVersionUID = 1L;
    
    List<String> m_errors;
}

/*
 * Runs a wrapped validator only when a predicate holds for the value being checked. When the
 * predicate is false, the value passes and no error is added.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.MesaLog;

import java.util.List;

public class SimpleConditionalValidator extends UnaryValidator {
    public SimpleConditionalValidator(Predicate condition, 
            UnaryValidator fieldValidator)
    {
        m_condition = condition;
        m_fieldValidator = fieldValidator;
        m_logger = new MesaLog(this.getClass().getName());
    }
    
    @Override
    public UnaryValidator setMsgKey(String msgKey)
    {
    	// Forwarding the key keeps the wrapped validator's errors on the same message as this one,
    	// because the wrapped validator is the one that adds them.
    	m_fieldValidator.setMsgKey(msgKey);
    	return super.setMsgKey(msgKey);
    }

    @Override
    public boolean isValid(Object value, String msgPfx, List<String> errs)
    {
        // Only validate the field when the condition holds for the value
        boolean isValid = true;
        m_value = value;
        if (m_condition.evaluate(value))
            isValid = m_fieldValidator.isValid(value, msgPfx, errs);
        return isValid;
    }
    
    private Predicate m_condition;
    private Object m_value;
    private UnaryValidator m_fieldValidator;
    private MesaLog m_logger;
}

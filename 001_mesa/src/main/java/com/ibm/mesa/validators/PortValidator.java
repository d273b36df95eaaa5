/*
 * Accepts a port number from 1 to 65535 given as a Long, Integer or numeric string, delegating the
 * range check and its message to an inner RangeValidator.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.i18n.I18n;

import java.util.List;

public class PortValidator extends UnaryValidator{
    private RangeValidator<Long> m_rangeValidator = new RangeValidator<Long>(1L, 65535L);

    /**
     * Forwards the key to the inner range validator so its out-of-range errors use the same key.
     */
    @Override
    public UnaryValidator setMsgKey(String msgKey) {
        m_rangeValidator.setMsgKey(msgKey);
        return super.setMsgKey(msgKey);
    }

    @Override
    public boolean isValid(Object value, String name, List<String> errors) {
        boolean retVal = true;
        if (value instanceof Long || value instanceof Integer) {
            retVal = m_rangeValidator.isValid(value, name, errors);
        }
        else if (value instanceof String) {
            try {
                // Text that is not a decimal integer, such as "80a", throws here and is reported
                // as not_a_number.
                Long val = Long.valueOf((String)value);
                retVal = m_rangeValidator.isValid((Object) val, name, errors);
            } catch (NumberFormatException nfe) {
                retVal = false;
                errors.add(getMsgPrefix(name) + I18n.t("not_a_number"));
            }
        } else {
            retVal = false;
            errors.add(getMsgPrefix(name) + I18n.t("not_a_number"));
        }
        return retVal;
    }
}

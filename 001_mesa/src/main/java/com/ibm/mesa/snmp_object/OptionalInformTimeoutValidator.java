/*
 * Range check that treats a null value as valid, so an optional field only has to fall within the
 * range when it is present.
 */
package com.ibm.mesa.snmp_object;

import com.ibm.mesa.validators.RangeValidator;

import java.util.List;

public class OptionalInformTimeoutValidator<T> extends RangeValidator<T>{

    public OptionalInformTimeoutValidator(T min, T max) {
        super(min, max);
    }

    @Override
    public boolean isValid(Object value, String name, List<String> msgValues) {

        boolean result = true;

        if (value != null) {
            result = super.isValid(value, name, msgValues);
        }

        return result;
    }
}

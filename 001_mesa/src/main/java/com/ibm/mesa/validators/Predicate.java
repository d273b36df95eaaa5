package com.ibm.mesa.validators;

/**
 * A single test on a value; NotPredicate wraps one to invert its result.
 */
public interface Predicate {

    /**
     * Evaluates a predicate according to the value supplied
     * @param value -evaluates on this value
     *
     * @return  true if predicate is satisfied.
     */
    public boolean evaluate(Object value);

}

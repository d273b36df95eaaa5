/*
 * Inverts another Predicate: evaluate returns the opposite of the wrapped predicate's result for
 * the same value.
 */
package com.ibm.mesa.validators;

/**
 * Applies boolean NOT to a predicate.
 *
 */
public class NotPredicate implements Predicate{

    private Predicate m_predicate;

    public NotPredicate(Predicate predicate) {
        m_predicate = predicate;
    }

    @Override
    public boolean evaluate(Object value) {
        return !m_predicate.evaluate(value);
    }
}

package com.ibm.mesa.validators;

/*******************************************************************************
 *
 * NAME:
 *   AndPredicate 
 *
 * DESCRIPTION:
 *   predicate that holds when both of its predicates hold
 *
 ******************************************************************************/

public class AndPredicate implements com.ibm.mesa.validators.Predicate
{
    private Predicate m_p1, m_p2;
    public AndPredicate( Predicate p1, Predicate p2 ) 
    { 
        m_p1 = p1;
        m_p2 = p2;
    }

    @Override
    public boolean evaluate(Object value)
    {
        // Short-circuits, so m_p2 is not evaluated when m_p1 is false.
        return m_p1.evaluate( value ) && m_p2.evaluate( value );
    }
}

/*
 * A predicate whose answer is set by hand and that ignores the value it evaluates. setResult
 * changes every later evaluation.
 */
package com.ibm.mesa.validators;

public class ManualPredicate implements Predicate
{
	public ManualPredicate( Boolean result )
	{
		m_result = result;
	}

	@Override
	public boolean evaluate( Object value )
	{
		// The stored Boolean is unboxed here, so it must be non-null.
		return m_result;
	}

	public void setResult( Boolean result )
	{
		m_result = result;
	}

	private Boolean				m_result = false;
}

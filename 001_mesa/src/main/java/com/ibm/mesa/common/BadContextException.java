/*
 * Checked exception that carries only a caller-supplied message about an invalid context.
 */
package com.ibm.mesa.common;

public class BadContextException extends Exception
{
	private static final long serialVersionUID = 1L;

	public BadContextException(String pMsg)
	{
		super(pMsg);
	}
}

/*
 * Checked exception for an unacceptable JSON key, with an optional detail message.
 */
package com.ibm.mesa.common;

public class InvalidJsonKeyException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidJsonKeyException(String msg)
	{
		super(msg);
	}

	public InvalidJsonKeyException()
	{
		super();
	}
}

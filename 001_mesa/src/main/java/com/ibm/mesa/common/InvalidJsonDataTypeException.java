/*
 * Checked exception for JSON values whose data type is not acceptable, created with or without a
 * message argument.
 */
package com.ibm.mesa.common;

/**
 * An exception for handling invalid data types for JSON values.
 * 
 */
public class InvalidJsonDataTypeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidJsonDataTypeException()
	{
		super();
	}

	public InvalidJsonDataTypeException(String string)
	{

	}

}

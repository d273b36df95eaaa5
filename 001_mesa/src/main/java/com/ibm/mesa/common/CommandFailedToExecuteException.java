/*
 * Checked exception with no message, thrown by MesaCommand when running, reading or waiting on a
 * command fails.
 */
package com.ibm.mesa.common;

public class CommandFailedToExecuteException extends Exception
{
	private static final long serialVersionUID = 1L;
}

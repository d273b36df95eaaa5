package com.ibm.mesa;

/**
 * A checked exception that carries a message and, through the second constructor, an underlying
 * cause.
 */
public class MesaException extends Exception {
	private static final long serialVersionUID = 1L;
	
    public MesaException(String message) {
        super(message);
    }
    
    public MesaException(String message, Throwable e) {
        super(message, e);
    }
}

package com.ibm.mesa.sp;

import com.ibm.mesa.MesaException;

/**
 * The DocumentStoreException represents all errors thrown from operations
 * associated with the Self Protect DocumentStore framework. This broad
 * exception class is used to narrow the scope of exceptions thrown to callers.
 * Callers may get or access the underlying exception cause by using the
 * getCause() API.
 */
public class DocumentStoreException extends MesaException {

    private static final long serialVersionUID = 1L;

    public DocumentStoreException(String s) {
        super(s);
    }

    /**
     * Keeps the underlying cause so callers can reach it through getCause().
     */
    public DocumentStoreException(String s, Throwable cause) {
        super(s, cause);
    }

}

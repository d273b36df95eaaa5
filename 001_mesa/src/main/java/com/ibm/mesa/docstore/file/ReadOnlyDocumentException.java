/*
 * Signals a refused write and names the document type in its message.
 */
package com.ibm.mesa.docstore.file;

import com.ibm.mesa.sp.DocumentStoreException;

public class ReadOnlyDocumentException extends DocumentStoreException {

	private static final long serialVersionUID = 1L;

	public ReadOnlyDocumentException(String docType) {
		super("Document " + docType + " is read-only.");
	}
}

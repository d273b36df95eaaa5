/*
 * Adds a per-type check so that stores can be tried in turn.
 */
package com.ibm.mesa.docstore.file;

import com.ibm.mesa.sp.DocumentStore;

interface QueryableDocumentStore extends DocumentStore {

	boolean canHandleDocument(String docType);
}

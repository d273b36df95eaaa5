/*
 * Routes document reads and writes across two stores in a fixed order: the policy store first,
 * then the read-only file store. The first store that claims a document type handles the call. A
 * type neither store claims reads as null, and an update to it does nothing.
 */
package com.ibm.mesa.docstore.file;

import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStore;
import com.ibm.mesa.sp.DocumentStoreException;

public class FileDocumentStore implements DocumentStore {

	public FileDocumentStore(boolean deployedOnly) {
		m_stores = new QueryableDocumentStore[]{
				new PolicyDocumentStore(deployedOnly),
				new ReadOnlyFileDocumentStore()
		};
	}

	private final QueryableDocumentStore[] m_stores;

	@Override
	public Document getDocument(String docType, String docName) throws DocumentStoreException {
		for(QueryableDocumentStore store : m_stores) {
			if(store.canHandleDocument(docType)) {
				return store.getDocument(docType, docName);
			}
		}
		return null;
	}

	@Override
	public void updateDocument(Document doc) throws DocumentStoreException {
		for(QueryableDocumentStore store : m_stores) {
			if(store.canHandleDocument(doc.docType)) {
				store.updateDocument(doc);
				return;
			}
		}
	}
}

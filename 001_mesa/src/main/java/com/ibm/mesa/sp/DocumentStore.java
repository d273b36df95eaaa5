package com.ibm.mesa.sp;

/**
 * A DocumentStore provides an API for getting and updating documents that hold
 * policy.
 */
public interface DocumentStore {

    /**
     * Attempt to get a document from the document store of the document type
     * and given the clientContext.
     * 
     * @param docType the document type attempted to get
     * @param clientContext a clientContext for a client application to identify
     * itself
     * @return a document or null
     */
    Document getDocument(String docType, String clientContext) throws DocumentStoreException;

    /**
     * Update the document in the document store.
     * 
     * @param doc the document to be updated
     */
    void updateDocument(Document doc) throws DocumentStoreException;

}

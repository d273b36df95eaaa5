package com.ibm.mesa.sp.sdds;

import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStore;
import com.ibm.mesa.sp.DocumentStoreException;

import java.io.BufferedInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

/**
 * The SiteProtectorDocumentStore is a composite implementation of the DocumentStore
 * which tries to use the HTTP store over a local store whenever possible. The
 * composite hides this concept from calling clients with a single
 * DocumentStore() API.
 */
public class SiteProtectorDocumentStore implements DocumentStore {

    private final DocumentStore m_httpStore;
    private final DocumentStore m_resourceStore;

    public SiteProtectorDocumentStore(String authnToken, ServletContext servletContext) {
        m_httpStore = new SiteProtectorHttpDocumentStore(authnToken);
        m_resourceStore = new ResourceDocumentStore(servletContext);
    }

    /**
     * A null from the HTTP store means it has no document. The bundled resource copy is then
     * pushed to it and returned.
     */
    public Document getDocument(String docType, String clientContext) throws DocumentStoreException {

        // If HTTP store works, use it
        Document doc = m_httpStore.getDocument(docType, clientContext);
        if (doc != null) {
            return doc;
        }

        // Otherwise take the document from the resource store and initialize the HTTP store with it
        Document initialDoc = m_resourceStore.getDocument(docType, clientContext);
        // Marked, so the stream can be rewound after the upload has read it.
        initialDoc.docContents = new BufferedInputStream(initialDoc.docContents);
        initialDoc.docContents.mark(Integer.MAX_VALUE);
        // Upload failures are logged by the HTTP store rather than thrown, so the bundled copy is
        // still returned after one.
        m_httpStore.updateDocument(initialDoc);

        // return the initialized document
        try {
            // The upload has read the stream, so it is rewound before the caller reads it.
            initialDoc.docContents.reset();
        } catch (IOException e) {
            throw new DocumentStoreException("failed to reset policy document", e);
        }
        return initialDoc;
    }

    /**
     * Writes go only to the HTTP store. The resource store is read-only.
     */
    public void updateDocument(Document doc) throws DocumentStoreException {
        m_httpStore.updateDocument(doc);
    }

}

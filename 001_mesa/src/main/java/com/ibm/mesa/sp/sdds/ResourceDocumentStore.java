package com.ibm.mesa.sp.sdds;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStore;
import com.ibm.mesa.sp.DocumentStoreException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * The ResourceDocumentStore is an implementation of the DocumentStore API that
 * maps document types to resources within the web application.
 * 
 */
public class ResourceDocumentStore implements DocumentStore {

    private final ServletContext m_servletContext;

    public ResourceDocumentStore(ServletContext c) {
        m_servletContext = c;
    }

    /**
     * Both failure paths throw rather than return null, so this store never answers null the way
     * the interface allows.
     */
    public Document getDocument(String docType, String clientContext) throws DocumentStoreException {

        String resourceName = DOCSTORE_PROPERTIES.getProperty(docType);
        if (resourceName == null) {
            // can't get a document file name for the given type, it seems
            throw new DocumentStoreException("Cannot handle unknown document type " + docType);
        }

        InputStream doc = m_servletContext.getResourceAsStream(resourceName);
        if (doc == null) {
            // the mapped resource does not exist in the web application
            throw new DocumentStoreException("Could not find document " + docType + " at resource "
                    + resourceName);
        }

        // A resource-backed document carries no store context.
        return new Document(docType, doc, clientContext, null);
    }

    /**
     * Updates always fail with UnsupportedOperationException, which is unchecked and not a
     * DocumentStoreException.
     */
    public void updateDocument(Document doc) throws DocumentStoreException {
        throw new UnsupportedOperationException();
    }

    /**
     * Loads document type-to-resource properties that defines the mapping of
     * document types to paths wthin the web application where their documents
     * are found.
     */
    private static Properties loadDocStoreProperties() {
        Properties docStoreProperties = new Properties();
        try {
            docStoreProperties.load(ResourceDocumentStore.class.getResourceAsStream("ResourceDocumentStore.properties"));
        } catch (IOException e) {
            MesaLog logger = new MesaLog(ResourceDocumentStore.class.getName());
            logger.logError("ResourceDocumentStore could not load its properties file.");
            logger.logException(e);
        }
        return docStoreProperties;
    }

    /**
     * Loaded once when the class initializes. After an IOException the error is logged and the map
     * stays empty, so every type is then reported as unknown.
     */
    private static final Properties DOCSTORE_PROPERTIES = loadDocStoreProperties();

}

/*
 * Serves documents read-only from file paths listed in a bundled properties file, keyed directly
 * by document type. A read opens the mapped file as a stream, and every update throws
 * ReadOnlyDocumentException.
 */
package com.ibm.mesa.docstore.file;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.sp.DocumentStoreException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

class ReadOnlyFileDocumentStore implements QueryableDocumentStore {

    public ReadOnlyFileDocumentStore() { }

    @Override
    public boolean canHandleDocument(String docType) {
        // Unlike the policy store, the key is the bare type with no prefix.
        return DOCSTORE_PROPERTIES.containsKey(docType);
    }

    @Override
    public Document getDocument(String docType, String docName) throws DocumentStoreException {
        // Where is the document stored?
        // A path is specified in the Properties for each supported documentType
        final String filePath = DOCSTORE_PROPERTIES.getProperty(docType);
        // A null path means the type is not listed; FileDocumentStore never routes such a type
        // here.
        if(filePath == null) {
            throw new DocumentStoreException("Cannot handle unknown document type " + docType);
        }

        else {
            try {

                // The property value is used exactly as stored, so a relative value resolves
                // against the process working directory.
                final FileInputStream fileStream = new FileInputStream(filePath);
                final Document doc = new Document(docType, fileStream, null, null);

                return doc;
            } catch (FileNotFoundException e) {
                throw new DocumentStoreException("Could not find document " + docType + " at " + filePath, e);
            }
        }
    }

    @Override
    public void updateDocument(Document doc) throws DocumentStoreException {
        // Always refuses, and FileDocumentStore routes an update here for any type only this store
        // claims.
        throw new ReadOnlyDocumentException(doc.docType);
    }

    /**
     * A logger is created only on failure, because this class keeps no static logger. An
     * IOException leaves the properties empty or partial.
     */
    private static Properties loadDocStoreProperties() {
        final Properties properties = new Properties();
        try {
            properties.load(ReadOnlyFileDocumentStore.class.getResourceAsStream("ReadOnlyFileDocumentStore.properties"));
        } catch (IOException e) {
            final MesaLog logger = new MesaLog(ReadOnlyFileDocumentStore.class.getName());
            logger.logError("ReadOnlyFileDocumentStore could not load its properties file.");
            logger.logException(e);
        }
        return properties;
    }

    private static final Properties DOCSTORE_PROPERTIES = loadDocStoreProperties();
}

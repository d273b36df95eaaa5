package com.ibm.mesa.sp;

import java.io.InputStream;

/**
 * Representation of a Site Protector Policy document for use by a DocumentStore
 */
public class Document {

    /** Represents the type of document as known by the document store */
    public String docType;

    /** Represents the actual document contents of the document */
    public InputStream docContents;

    /**
     * Represents a client context string that can be used to identify the self
     * protect client
     */
    public String clientContext;

    /**
     * The context of the document store
     */
    public Object dsContext;

    public Document(String docType, InputStream docContents, String clientContext, Object dsContext) {
        this.docType = docType;
        this.docContents = docContents;
        this.clientContext = clientContext;
        this.dsContext = dsContext;
    }

    /**
     * Takes type, client context and store context from doc but new contents, so the copy does not
     * share doc's stream. doc must not be null.
     */
    public Document(Document doc, InputStream docContents) {
        this(doc.docType, docContents, doc.clientContext, doc.dsContext);
    }

    /**
     * Every field starts null.
     */
    public Document() {
        this(null, null, null, null);
    }

}

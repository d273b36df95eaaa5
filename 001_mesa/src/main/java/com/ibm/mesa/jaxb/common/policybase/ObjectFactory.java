package com.ibm.mesa.jaxb.common.policybase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java content class in the schema
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _PolicyBase_QNAME = 
    	new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    /**
     * iss-base and iss share one namespace; iss is declared as a member of the iss-base
     * substitution group.
     */
    private final static QName _IssBase_QNAME = 
    	new QName("http://www.iss.net", "iss-base");
    private final static QName _Iss_QNAME = 
    	new QName("http://www.iss.net", "iss");
	private final static QName _DocumentBase_QNAME = 
    	new QName("http://www.iss.net/cml/Core/DocumentBase",  "document-base");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for 
     * package: com.ibm.mesa.jaxb.common.policybase
     */
    public ObjectFactory() {}

    /**
     * Create an instance of PolicyBase.
     */
    public PolicyBase createPolicyBase() {
        // The no-argument overload returns a bare object; the overload taking a value wraps it
        // with the policy-base element name for marshalling.
        return new PolicyBase();
    }

    /**
     * Create an instance of DocumentBase.
     */
    public DocumentBase createDocumentBase() {
        return new DocumentBase();
    }

    /**
     * Create an instance of PolicyIdentifierBase.
     */
    public PolicyIdentifierBase createPolicyIdentifierBase() {
        return new PolicyIdentifierBase();
    }

    /**
     * Create an instance of IssBaseType.
     */
    public IssBaseType createIssBaseType() {
        return new IssBaseType();
    }

    /**
     * Create an instance of Iss.
     */
    public Iss createIss() {
        return new Iss();
    }

    /**
     * Create an instance of JAXBElement <code><b>policy-base</b></code>.
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", 
    			name = "policy-base", 
    			substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", 
    			substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        // A null scope marks this as a global element. As a substitute for document-base, a
        // policy-base element is accepted wherever document-base is expected.
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

    /**
     * Create an instance of JAXBElement <code><b>iss-base</b></code>.
     */
    @XmlElementDecl(namespace = "http://www.iss.net", name = "iss-base")
    public JAXBElement<IssBaseType> createIssBase(IssBaseType value) {
        return new JAXBElement<IssBaseType>(_IssBase_QNAME, IssBaseType.class, null, value);
    }

    /**
     * Create an instance of JAXBElement <code><b>iss</b></code>.
     */
    @XmlElementDecl(namespace = "http://www.iss.net", 
		name = "iss", 
		substitutionHeadNamespace = "http://www.iss.net", 
		substitutionHeadName = "iss-base")
    public JAXBElement<Iss> createIss(Iss value) {
        // The wrapper carries the iss name, so marshalling it writes iss rather than iss-base,
        // even where iss-base is expected.
        return new JAXBElement<Iss>(_Iss_QNAME, Iss.class, null, value);
    }

    /**
     * Create an instance of JAXBElement <code><b>document-base</b></code>.
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }
}

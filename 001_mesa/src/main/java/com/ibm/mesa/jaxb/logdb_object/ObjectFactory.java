package com.ibm.mesa.jaxb.logdb_object;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.ibm.mesa.jaxb.logdb_object package.
 * <p>An ObjectFactory allows you to programatically construct new instances of
 * the Java representation of XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _PolicyBase_QNAME =
        new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private final static QName _DocumentBase_QNAME =
        new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");
    private final static QName _Policy_QNAME =
        new QName("http://www.iss.net/cml/mesa/responses/logdb", "policy");

    /**
     * Create a new ObjectFactory.
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PolicyType}.
     */
    public PolicyType createPolicyType() {
        // JAXB finds these plain constructors through @XmlRegistry when it needs a new instance.
        return new PolicyType();
    }

    /**
     * Create an instance of {@link LogdbObjectType}.
     */
    public LogdbObjectType createLogdbObjectType() {
        return new LogdbObjectType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PolicyBase }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        // policy-base is in the substitution group of document-base, so it may appear wherever
        // document-base is declared. A null scope makes the element global.
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link DocumentBase }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME,
            DocumentBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PolicyType }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/responses/logdb", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        // policy in the logdb namespace substitutes for policy-base, which in turn substitutes for
        // document-base. This chain lets a logdb PolicyType stand in for the generic document
        // element.
        return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class,
                null, value);
    }

}

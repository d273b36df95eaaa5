package com.ibm.mesa.jaxb.addr_range;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry to learn which classes and global element names this package
 * contributes. It must be listed or reachable when the context is built.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These names must match the schema exactly, since unmarshalling matches elements by namespace
     * plus local name. A typo silently leaves elements unbound.
     */
    private final static QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private final static QName _Policy_QNAME = new QName("http://www.iss.net/cml/mesa/addr_range", "policy");
    private final static QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.mesa.jaxb.addr_range
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PolicyType }
     *
     */
    public PolicyType createPolicyType() {
        return new PolicyType();
    }

    /**
     * Create an instance of {@link RangeAddressObjectType }
     *
     */
    public RangeAddressObjectType createRangeAddressObjectType() {
        return new RangeAddressObjectType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyBase }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyType }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/addr_range", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentBase }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        // A null scope makes this a global element, accepted at the document root and anywhere
        // document-base is referenced.
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }

}

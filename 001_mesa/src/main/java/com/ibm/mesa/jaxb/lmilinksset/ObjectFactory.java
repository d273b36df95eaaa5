package com.ibm.mesa.jaxb.lmilinksset;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;
import com.ibm.mesa.jaxb.lmilinks.LinkGroupsType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ibm.mesa.jaxb.lmilinksset
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This QName and the next share the local name "policy" and differ only by namespace. The
     * local name alone cannot tell the two elements apart.
     */
    private final static QName _Policy_QNAME = new QName("http://www.iss.net/cml/CommonDocuments/LmiLinksSet", "policy");
    private final static QName _LmiLinksPolicy_QNAME = new QName("http://www.iss.net/cml/CommonDocuments/LmiLinks", "policy");
    private final static QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");
    private final static QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.ibm.mesa.jaxb.lmilinksset
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PoliciesType }
     * 
     */
    public PoliciesType createPoliciesType() {
        return new PoliciesType();
    }

    /**
     * Create an instance of {@link AgentInfoType }
     * 
     */
    public AgentInfoType createAgentInfoType() {
        return new AgentInfoType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PoliciesType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/CommonDocuments/LmiLinksSet", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<PoliciesType> createPolicy(PoliciesType value) {
        // A PoliciesType wrapped here can appear wherever policy-base is expected. The null scope
        // makes this a global element declaration.
        return new JAXBElement<PoliciesType>(_Policy_QNAME, PoliciesType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link LinkGroupsType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/CommonDocuments/LmiLinks", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<LinkGroupsType> createLmiLinksPolicy(LinkGroupsType value) {
        // This maps the LmiLinks policy element to LinkGroupsType, so the policy child of
        // AgentInfoType resolves through this registry. It also substitutes for policy-base.
        return new JAXBElement<LinkGroupsType>(_LmiLinksPolicy_QNAME, LinkGroupsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link DocumentBase }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PolicyBase }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        // policy-base in turn substitutes for document-base, so the chain runs policy, then
        // policy-base, then document-base. A reader expecting document-base accepts either policy.
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

}

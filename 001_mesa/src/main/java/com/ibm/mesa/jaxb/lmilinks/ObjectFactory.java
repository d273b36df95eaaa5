package com.ibm.mesa.jaxb.lmilinks;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the generated package.
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName must match the namespace and name of its XmlElementDecl exactly, or the element
     * built here will not be recognised as that declaration.
     */
    private static final QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private static final QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");
    private static final QName _Policy_QNAME = new QName("http://www.iss.net/cml/CommonDocuments/LmiLinks", "policy");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.ibm.mesa.jaxb.lmilinks
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LinkGroupsType }
     */
    public LinkGroupsType createLinkGroupsType() {
        return new LinkGroupsType();
    }

    /**
     * Create an instance of {@link WebServiceType }
     */
    public WebServiceType createWebServiceType() {
        return new WebServiceType();
    }

    /**
     * Create an instance of {@link NotificationType }
     */
    public NotificationType createNotificationType() {
        return new NotificationType();
    }

    /**
     * Create an instance of {@link WebServiceLinksType }
     */
    public WebServiceLinksType createWebServiceLinksType() {
        return new WebServiceLinksType();
    }

    /**
     * Create an instance of {@link LinkType }
     */
    public LinkType createLinkType() {
        return new LinkType();
    }

    /**
     * Create an instance of {@link LinksType }
     */
    public LinksType createLinksType() {
        return new LinksType();
    }

    /**
     * Create an instance of {@link NotificationLinksType }
     */
    public NotificationLinksType createNotificationLinksType() {
        return new NotificationLinksType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PolicyBase }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        // policy-base is in the document-base substitution group, so a PolicyBase wrapped here may
        // appear wherever document-base is allowed.
        return new JAXBElement<>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link DocumentBase }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        // This is the head of the substitution chain: policy substitutes for policy-base, which
        // substitutes for document-base.
        return new JAXBElement<>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link LinkGroupsType }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/CommonDocuments/LmiLinks", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<LinkGroupsType> createPolicy(LinkGroupsType value) {
        // LinkGroupsType carries no XmlRootElement, so it must be wrapped in this "policy" element
        // to be marshalled as a document root. A null scope makes it a global element.
        return new JAXBElement<>(_Policy_QNAME, LinkGroupsType.class, null, value);
    }

}

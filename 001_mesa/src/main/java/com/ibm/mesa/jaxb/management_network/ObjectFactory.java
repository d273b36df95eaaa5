package com.ibm.mesa.jaxb.management_network;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.ibm.mesa.jaxb.management_network package.
 * <p>An ObjectFactory allows you to programatically construct new instances of
 * the Java representation of XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Policy_QNAME =
        new QName("http://www.iss.net/cml/mesa/management_network", "policy");
    private final static QName _PolicyBase_QNAME =
        new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private final static QName _DocumentBase_QNAME =
        new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");

    /**
     * Create a new ObjectFactory.
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DNSType }
     */
    public DNSType createDNSType() {
        // Each create method hands JAXB a fresh instance. The nested ones let it build the
        // anonymous Servers, IP4, IP6 and StaticAddr types, which have no schema type name of
        // their own.
        return new DNSType();
    }

    /**
     * Create an instance of {@link MgmtInterfaceType }
     */
    public MgmtInterfaceType createMgmtInterfaceType() {
        return new MgmtInterfaceType();
    }

    /**
     * Create an instance of {@link MgmtInterfaceType.IP6 }
     */
    public MgmtInterfaceType.IP6 createMgmtInterfaceTypeIP6() {
        return new MgmtInterfaceType.IP6();
    }

    /**
     * Create an instance of {@link MgmtInterfaceType.IP4 }
     */
    public MgmtInterfaceType.IP4 createMgmtInterfaceTypeIP4() {
        return new MgmtInterfaceType.IP4();
    }

    /**
     * Create an instance of {@link PolicyType }
     */
    public PolicyType createPolicyType() {
        return new PolicyType();
    }

    /**
     * Create an instance of {@link SearchDomainType }
     */
    public SearchDomainType createSearchDomainType() {
        return new SearchDomainType();
    }

    /**
     * Create an instance of {@link ConfigType }
     */
    public ConfigType createConfigType() {
        return new ConfigType();
    }

    /**
     * Create an instance of {@link DNSType.Servers }
     */
    public DNSType.Servers createDNSTypeServers() {
        return new DNSType.Servers();
    }

    /**
     * Create an instance of {@link MgmtInterfaceType.IP6.StaticAddr }
     */
    public MgmtInterfaceType.IP6.StaticAddr createMgmtInterfaceTypeIP6StaticAddr() {
        return new MgmtInterfaceType.IP6.StaticAddr();
    }

    /**
     * Create an instance of {@link MgmtInterfaceType.IP4.StaticAddr }
     */
    public MgmtInterfaceType.IP4.StaticAddr createMgmtInterfaceTypeIP4StaticAddr() {
        return new MgmtInterfaceType.IP4.StaticAddr();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PolicyType }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/management_network", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        // policy in the management_network namespace substitutes for policy-base. Through the next
        // link, it may also appear wherever document-base is expected. A null scope makes the
        // element global.
        return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PolicyBase }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        // policy-base substitutes for document-base, the head of the chain.
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class,
            null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link DocumentBase }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        // document-base has no substitution head; it is the element the other two can replace.
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME,
                DocumentBase.class, null, value);
    }

}

package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.ibm.mesa.jaxb.gw_net.v1_1 package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions,
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Policy_QNAME = new QName("http://www.iss.net/cml/mesa/gw_net", "policy");
    private final static QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private final static QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.mesa.jaxb.gw_net.v1_1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Ipv6ObjectType }
     * 
     */
    public Ipv6ObjectType createIpv6ObjectType() {
        // Each create method only calls the no-argument constructor. No field is set, so required
        // attributes start out null and lists appear only when their getters are called.
        return new Ipv6ObjectType();
    }

    /**
     * Create an instance of {@link Ipv4ObjectType }
     * 
     */
    public Ipv4ObjectType createIpv4ObjectType() {
        return new Ipv4ObjectType();
    }

    /**
     * Create an instance of {@link PolicyType }
     * 
     */
    public PolicyType createPolicyType() {
        return new PolicyType();
    }

    /**
     * Create an instance of {@link SnatObjectType }
     * 
     */
    public SnatObjectType createSnatObjectType() {
        return new SnatObjectType();
    }

    /**
     * Create an instance of {@link InterfaceObjectType }
     * 
     */
    public InterfaceObjectType createInterfaceObjectType() {
        return new InterfaceObjectType();
    }

    /**
     * Create an instance of {@link GeneralType }
     * 
     */
    public GeneralType createGeneralType() {
        return new GeneralType();
    }

    /**
     * Create an instance of {@link Ipv6AddressObjectType }
     * 
     */
    public Ipv6AddressObjectType createIpv6AddressObjectType() {
        return new Ipv6AddressObjectType();
    }

    /**
     * Create an instance of {@link StaticRouteObjectType }
     * 
     */
    public StaticRouteObjectType createStaticRouteObjectType() {
        return new StaticRouteObjectType();
    }

    /**
     * Create an instance of {@link DNSType }
     * 
     */
    public DNSType createDNSType() {
        return new DNSType();
    }

    /**
     * Create an instance of {@link Ipv4AddressObjectType }
     * 
     */
    public Ipv4AddressObjectType createIpv4AddressObjectType() {
        return new Ipv4AddressObjectType();
    }

    /**
     * Create an instance of {@link DnatObjectType }
     * 
     */
    public DnatObjectType createDnatObjectType() {
        return new DnatObjectType();
    }

    /**
     * Create an instance of {@link RouteRuleObjectType }
     * 
     */
    public RouteRuleObjectType createRouteRuleObjectType() {
        return new RouteRuleObjectType();
    }

    /**
     * Create an instance of {@link Ipv6ObjectType.DHCP }
     * 
     */
    public Ipv6ObjectType.DHCP createIpv6ObjectTypeDHCP() {
        // Both nested classes are named DHCP, so their factory methods carry the outer type name
        // to stay distinct.
        return new Ipv6ObjectType.DHCP();
    }

    /**
     * Create an instance of {@link Ipv4ObjectType.DHCP }
     * 
     */
    public Ipv4ObjectType.DHCP createIpv4ObjectTypeDHCP() {
        return new Ipv4ObjectType.DHCP();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/gw_net", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        // policy is declared as a substitute for policy-base, which in turn substitutes for
        // document-base. A gw_net policy element may therefore appear wherever either head element
        // is expected. A null scope makes it a global element declaration.
        return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyBase }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        // policy-base is the middle of the substitution chain. Its declared type is PolicyBase,
        // which PolicyType extends.
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentBase }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        // document-base heads the chain and declares no substitution head of its own.
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }

}

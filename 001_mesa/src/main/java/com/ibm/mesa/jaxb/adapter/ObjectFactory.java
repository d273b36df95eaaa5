package com.ibm.mesa.jaxb.adapter;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface
 * and Java element interface generated in the com.ibm.mesa.jaxb.adapter
 * package. <p/>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing
 * the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory
{
    /**
     * Each namespace and local name must match its XmlElementDecl below; JAXB relies on them to
     * pick which element a value is written as.
     */
    private static final QName _PolicyBase_QNAME = new QName( "http://www.iss.net/cml/Core/PolicyBase", "policy-base" );
    private static final QName _DocumentBase_QNAME =
        new QName( "http://www.iss.net/cml/Core/DocumentBase", "document-base" );
    private static final QName _Policy_QNAME = new QName( "http://www.iss.net/cml/mesa/adapter", "policy" );

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.mesa.jaxb.adapter
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link PolicyType }
     *
     */
    public PolicyType createPolicyType()
    {
        // Returns an empty instance, so lists start uncreated and attributes start absent.
        return new PolicyType();
    }

    /**
     * Create an instance of {@link AdapterPairType }
     *
     */
    public AdapterPairType createAdapterPairType()
    {
        return new AdapterPairType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyBase }{@code >}}
     *
     */
    @XmlElementDecl( namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base" )
    public JAXBElement<PolicyBase> createPolicyBase( PolicyBase value )
    {
        // The declaration makes policy-base substitutable for document-base. Together with the
        // policy declaration below, a document-base slot therefore accepts this package's policy
        // element. A null scope marks a global element.
        return new JAXBElement<PolicyBase>( _PolicyBase_QNAME, PolicyBase.class, null, value );
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentBase }{@code >}}
     *
     */
    @XmlElementDecl( namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base" )
    public JAXBElement<DocumentBase> createDocumentBase( DocumentBase value )
    {
        return new JAXBElement<DocumentBase>( _DocumentBase_QNAME, DocumentBase.class, null, value );
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyType }{@code >}}
     *
     */
    @XmlElementDecl( namespace = "http://www.iss.net/cml/mesa/adapter", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base" )
    public JAXBElement<PolicyType> createPolicy( PolicyType value )
    {
        // The policy element in the adapter namespace may stand wherever policy-base is expected,
        // and is written with the name "policy".
        return new JAXBElement<PolicyType>( _Policy_QNAME, PolicyType.class, null, value );
    }
}

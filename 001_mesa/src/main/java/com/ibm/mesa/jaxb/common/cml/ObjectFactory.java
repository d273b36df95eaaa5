package com.ibm.mesa.jaxb.common.cml;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ibm.mesa.jaxb.common.cml package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.mesa.jaxb.common.cml
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OrderedReadOnlyNameValuePair }
     * 
     */
    public OrderedReadOnlyNameValuePair createOrderedReadOnlyNameValuePair() {
        // Each factory method returns a new instance on every call and holds no state. Listing a
        // type here under @XmlRegistry is how a JAXBContext built for this package learns of it. A
        // type removed from this class is then unknown to that context unless something else
        // references it. There are no element declarations here, so this package supplies types
        // only and no root elements.
        return new OrderedReadOnlyNameValuePair();
    }

    /**
     * Create an instance of {@link OrderedNameValuePair }
     * 
     */
    public OrderedNameValuePair createOrderedNameValuePair() {
        return new OrderedNameValuePair();
    }

    /**
     * Create an instance of {@link OptionalNameValuePairList }
     * 
     */
    public OptionalNameValuePairList createOptionalNameValuePairList() {
        return new OptionalNameValuePairList();
    }

    /**
     * Create an instance of {@link NameValuePair }
     * 
     */
    public NameValuePair createNameValuePair() {
        return new NameValuePair();
    }

    /**
     * Create an instance of {@link OrderedNameValuePairList }
     * 
     */
    public OrderedNameValuePairList createOrderedNameValuePairList() {
        return new OrderedNameValuePairList();
    }

    /**
     * Create an instance of {@link Responses }
     * 
     */
    public Responses createResponses() {
        return new Responses();
    }

    /**
     * Create an instance of {@link CheckBase }
     * 
     */
    public CheckBase createCheckBase() {
        return new CheckBase();
    }

    /**
     * Create an instance of {@link NameValuePairList }
     * 
     */
    public NameValuePairList createNameValuePairList() {
        return new NameValuePairList();
    }

    /**
     * Create an instance of {@link OrderedReadOnlyNameValuePairList }
     * 
     */
    public OrderedReadOnlyNameValuePairList createOrderedReadOnlyNameValuePairList() {
        return new OrderedReadOnlyNameValuePairList();
    }

}

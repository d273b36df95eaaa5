package com.ibm.mesa.jaxb.common.mesa;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ibm.mesa.jaxb.common.mesa package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.mesa.jaxb.common.mesa
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link IPv6NetworkType }
     * 
     */
    public IPv6NetworkType createIPv6NetworkType() {
        // Each method returns a new, empty instance. There are no @XmlElementDecl methods here, so
        // this package declares no global elements. Its types reach XML only as the types of
        // elements declared elsewhere, such as CertAuthorities, whose type extends EntityType.
        return new IPv6NetworkType();
    }

    /**
     * Create an instance of {@link EntityRefType }
     * 
     */
    public EntityRefType createEntityRefType() {
        return new EntityRefType();
    }

    /**
     * Create an instance of {@link EntityType }
     * 
     */
    public EntityType createEntityType() {
        // EntityType is concrete, so a plain instance is allowed. On unmarshal JAXB picks a
        // subclass only when xsi:type names one.
        return new EntityType();
    }

    /**
     * Create an instance of {@link NamedEntityType }
     * 
     */
    public NamedEntityType createNamedEntityType() {
        return new NamedEntityType();
    }

    /**
     * Create an instance of {@link AddressObjectType }
     * 
     */
    public AddressObjectType createAddressObjectType() {
        return new AddressObjectType();
    }

    /**
     * Create an instance of {@link IPv4NetworkType }
     * 
     */
    public IPv4NetworkType createIPv4NetworkType() {
        return new IPv4NetworkType();
    }

}

/*
 * Binds one static IPv6 address of an interface. Address and PrefixLength are normalized text,
 * while AllowManagement and Enabled are Booleans read through BooleanAdapter. No setter is
 * declared, so within this class the fields are filled only by JAXB unmarshalling, and each getter
 * returns the stored object as it is.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for Ipv6AddressObjectType complex type: one static IPv6 address of an interface.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ipv6AddressObjectType")
public class Ipv6AddressObjectType
    extends EntityType {

    /**
     * Kept as text. NormalizedStringAdapter only turns tab and line-break characters into spaces,
     * so nothing in this class checks that the string is a well-formed IPv6 address.
     */
    @XmlAttribute(name = "Address", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String address;
    /**
     * Text like IPv6NetworkType's PrefixLength; Ipv6PrefixLengthValidator parses it.
     */
    @XmlAttribute(name = "PrefixLength", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String prefixLength;
    /**
     * Required as in Ipv4AddressObjectType: GwNetValidator unboxes isAllowManagement().
     */
    @XmlAttribute(name = "AllowManagement", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean allowManagement;
    /**
     * Enabled is the one attribute not marked required, so an element without it leaves the field
     * null. A caller that unboxes isEnabled() directly would then throw NullPointerException and
     * needs a null check first.
     */
    @XmlAttribute(name = "Enabled")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enabled;

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Gets the value of the prefixLength property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrefixLength() {
        return prefixLength;
    }

    /**
     * Gets the value of the allowManagement property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAllowManagement() {
        // Returns the boxed value as stored, with no default applied here, so a document that left
        // the attribute out yields null rather than false.
        return allowManagement;
    }

    /**
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        return enabled;
    }

}

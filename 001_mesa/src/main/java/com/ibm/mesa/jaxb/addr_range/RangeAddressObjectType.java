/*
 * Binds the range form of an address object: the inherited address-object fields plus a Value
 * attribute holding both ends of the range in one string. With only a getter declared, this class
 * reads the value but never changes it.
 */
package com.ibm.mesa.jaxb.addr_range;

import com.ibm.mesa.jaxb.common.mesa.AddressObjectType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for RangeAddressObjectType complex type:
 * a named address object whose Value is a range of IP addresses, first-last.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RangeAddressObjectType")
public class RangeAddressObjectType extends AddressObjectType {

    /**
     * Both ends stay in one normalized string, so any split at the dash and any check that the
     * first address is not above the last are left to the reader of getValue.
     */
    @XmlAttribute(name = "Value", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String value;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

}

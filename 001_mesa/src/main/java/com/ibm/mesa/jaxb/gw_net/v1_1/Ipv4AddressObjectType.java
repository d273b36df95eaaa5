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
 * <p>Java class for Ipv4AddressObjectType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ipv4AddressObjectType")
public class Ipv4AddressObjectType
    extends EntityType {

    /**
     * Access is by field, so JAXB reads and writes these fields directly and never calls the
     * accessors below. The XML type extends the one bound to EntityType, so the inherited
     * attributes are written along with these. Required only describes the schema: unless the
     * unmarshaller validates against a schema, a document without Address still loads and leaves
     * the field null.
     */
    @XmlAttribute(name = "Address", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String address;
    @XmlAttribute(name = "MaskOrPrefix", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String maskOrPrefix;
    /**
     * BroadcastAddress is optional. A null field means the attribute was absent, and it is left
     * out again on write.
     */
    @XmlAttribute(name = "BroadcastAddress")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String broadcastAddress;
    /**
     * These are Boolean rather than boolean so that a missing attribute stays null. Unboxing the
     * result of isAllowManagement into a boolean then throws NullPointerException.
     */
    @XmlAttribute(name = "AllowManagement", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean allowManagement;
    @XmlAttribute(name = "Enabled")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enabled;
    /**
     * Tags has no adapter, so its text is bound exactly as the parser delivers it.
     */
    @XmlAttribute(name = "Tags")
    protected String tags;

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
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the maskOrPrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaskOrPrefix() {
        return maskOrPrefix;
    }

    /**
     * Sets the value of the maskOrPrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaskOrPrefix(String value) {
        this.maskOrPrefix = value;
    }

    /**
     * Gets the value of the broadcastAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBroadcastAddress() {
        return broadcastAddress;
    }

    /**
     * Sets the value of the broadcastAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBroadcastAddress(String value) {
        this.broadcastAddress = value;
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
        // Binding goes through the field, so the is-prefix on a Boolean return type has no effect
        // on the XML.
        return allowManagement;
    }

    /**
     * Sets the value of the allowManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowManagement(Boolean value) {
        this.allowManagement = value;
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

    /**
     * Sets the value of the enabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the tags property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTags() {
        return tags;
    }

    /**
     * Sets the value of the tags property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTags(String value) {
        this.tags = value;
    }

}

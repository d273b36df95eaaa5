package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for RouteRuleObjectType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteRuleObjectType")
public class RouteRuleObjectType
    extends EntityType {

    /**
     * Only Enabled, Priority and Action are required by the schema. The five address and interface
     * attributes are optional and stay null when absent. Required is not checked unless the
     * unmarshaller validates against a schema.
     */
    @XmlAttribute(name = "Enabled", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enabled;
    /**
     * Priority goes through LongAdapter and declares no schema type. The Long is null when the
     * attribute is missing, so unbox it only after a null check.
     */
    @XmlAttribute(name = "Priority", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long priority;
    /**
     * Each address pairs with a mask-or-prefix attribute, but each attribute is bound on its own.
     * The binding accepts an address without its mask, or the reverse.
     */
    @XmlAttribute(name = "FromAddress")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String fromAddress;
    /**
     * Normalized on read: tab, carriage return and line feed become spaces and nothing is trimmed,
     * so "24\t" is read as "24 ".
     */
    @XmlAttribute(name = "FromMaskOrPrefix")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String fromMaskOrPrefix;
    @XmlAttribute(name = "ToAddress")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String toAddress;
    @XmlAttribute(name = "ToMaskOrPrefix")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String toMaskOrPrefix;
    /**
     * InterfaceUUID is a plain normalized string. The binding does not check its format or that it
     * names an existing interface.
     */
    @XmlAttribute(name = "InterfaceUUID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String interfaceUUID;
    /**
     * Action is a free normalized string rather than an enum, so any text is accepted on read and
     * written back unchanged.
     */
    @XmlAttribute(name = "Action", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String action;

    /**
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        // Returns null when Enabled was absent. Unboxing that result into a boolean throws
        // NullPointerException.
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
     * Gets the value of the priority property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPriority(Long value) {
        this.priority = value;
    }

    /**
     * Gets the value of the fromAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFromAddress() {
        return fromAddress;
    }

    /**
     * Sets the value of the fromAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFromAddress(String value) {
        this.fromAddress = value;
    }

    /**
     * Gets the value of the fromMaskOrPrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFromMaskOrPrefix() {
        return fromMaskOrPrefix;
    }

    /**
     * Sets the value of the fromMaskOrPrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFromMaskOrPrefix(String value) {
        this.fromMaskOrPrefix = value;
    }

    /**
     * Gets the value of the toAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getToAddress() {
        return toAddress;
    }

    /**
     * Sets the value of the toAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setToAddress(String value) {
        this.toAddress = value;
    }

    /**
     * Gets the value of the toMaskOrPrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getToMaskOrPrefix() {
        return toMaskOrPrefix;
    }

    /**
     * Sets the value of the toMaskOrPrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setToMaskOrPrefix(String value) {
        this.toMaskOrPrefix = value;
    }

    /**
     * Gets the value of the interfaceUUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterfaceUUID() {
        return interfaceUUID;
    }

    /**
     * Sets the value of the interfaceUUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterfaceUUID(String value) {
        this.interfaceUUID = value;
    }

    /**
     * Gets the value of the action property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAction(String value) {
        this.action = value;
    }

}

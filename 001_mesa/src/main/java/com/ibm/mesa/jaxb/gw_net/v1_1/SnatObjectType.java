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
 * <p>Java class for SnatObjectType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SnatObjectType")
public class SnatObjectType
    extends EntityType {

    /**
     * Priority, Enabled, Type and Source are required by the schema. The other seven attributes
     * are optional and null when absent. Access is by field, so these fields, not the accessors,
     * define the XML.
     */
    @XmlAttribute(name = "Priority", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long priority;
    @XmlAttribute(name = "Enabled", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enabled;
    /**
     * Type has no adapter; JAXB maps the attribute text through the enum's own binding.
     */
    @XmlAttribute(name = "Type", required = true)
    protected SnatType type;
    /**
     * Source, MaskOrPrefix, the interface UUIDs and XlatedSource are normalized on read. Tab,
     * carriage return and line feed become spaces and nothing is trimmed.
     */
    @XmlAttribute(name = "Source", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String source;
    @XmlAttribute(name = "MaskOrPrefix")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String maskOrPrefix;
    /**
     * The input and output interface references are independent optional attributes. Either, both
     * or neither may be set.
     */
    @XmlAttribute(name = "InputInterfaceUUID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String inputInterfaceUUID;
    @XmlAttribute(name = "OutputInterfaceUUID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String outputInterfaceUUID;
    /**
     * Protocol is optional. When present, its text must match one of ProtocolType's XmlEnumValue
     * strings exactly, for example "tcp" and not "TCP".
     */
    @XmlAttribute(name = "Protocol")
    protected ProtocolType protocol;
    /**
     * Port and XlatedPort are Longs via LongAdapter with no declared schema type. No range is
     * checked here, and whatever the adapter produces is stored.
     */
    @XmlAttribute(name = "Port")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long port;
    /**
     * XlatedSource and XlatedPort are each optional. The binding does not tie them to each other
     * or to Source and Port.
     */
    @XmlAttribute(name = "XlatedSource")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String xlatedSource;
    @XmlAttribute(name = "XlatedPort")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long xlatedPort;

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
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        // Returns null when Enabled was absent from the document. Unboxing it then throws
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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link SnatType }
     *     
     */
    public SnatType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link SnatType }
     *     
     */
    public void setType(SnatType value) {
        this.type = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSource(String value) {
        this.source = value;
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
     * Gets the value of the inputInterfaceUUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInputInterfaceUUID() {
        return inputInterfaceUUID;
    }

    /**
     * Sets the value of the inputInterfaceUUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputInterfaceUUID(String value) {
        this.inputInterfaceUUID = value;
    }

    /**
     * Gets the value of the outputInterfaceUUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputInterfaceUUID() {
        return outputInterfaceUUID;
    }

    /**
     * Sets the value of the outputInterfaceUUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputInterfaceUUID(String value) {
        this.outputInterfaceUUID = value;
    }

    /**
     * Gets the value of the protocol property.
     * 
     * @return
     *     possible object is
     *     {@link ProtocolType }
     *     
     */
    public ProtocolType getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProtocolType }
     *     
     */
    public void setProtocol(ProtocolType value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the port property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPort(Long value) {
        this.port = value;
    }

    /**
     * Gets the value of the xlatedSource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXlatedSource() {
        return xlatedSource;
    }

    /**
     * Sets the value of the xlatedSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXlatedSource(String value) {
        this.xlatedSource = value;
    }

    /**
     * Gets the value of the xlatedPort property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getXlatedPort() {
        return xlatedPort;
    }

    /**
     * Sets the value of the xlatedPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setXlatedPort(Long value) {
        this.xlatedPort = value;
    }

}

package com.ibm.mesa.jaxb.common.mesa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for IPv6NetworkType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="IPv6NetworkType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.iss.net/cml/mesa/common}EntityType">
 *       &lt;attribute name="Address" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="PrefixLength" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="GatewayAddress" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="VLAN" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IPv6NetworkType")
public class IPv6NetworkType
    extends EntityType
{

    /**
     * Address and PrefixLength are required in the schema but kept as plain text. PrefixLength is
     * not parsed or range-checked, and without schema validation either can be null.
     */
    @XmlAttribute(name = "Address", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String address;
    @XmlAttribute(name = "PrefixLength", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String prefixLength;
    @XmlAttribute(name = "GatewayAddress")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String gatewayAddress;
    /**
     * VLAN is optional. JAXB marshals this field, not getVLAN(), so the "0" default below is never
     * written out; an object read without VLAN is written back without it.
     */
    @XmlAttribute(name = "VLAN")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String vlan;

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
     * Sets the value of the prefixLength property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrefixLength(String value) {
        this.prefixLength = value;
    }

    /**
     * Gets the value of the gatewayAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGatewayAddress() {
        return gatewayAddress;
    }

    /**
     * Sets the value of the gatewayAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGatewayAddress(String value) {
        this.gatewayAddress = value;
    }

    /**
     * Gets the value of the vlan property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVLAN() {
        // An absent VLAN reads as "0", so callers cannot tell a missing attribute from an explicit
        // "0". Only null is defaulted: an empty string is returned as "". setVLAN(null) brings
        // back the "0" reading.
        if (vlan == null) {
            return "0";
        } else {
            return vlan;
        }
    }

    /**
     * Sets the value of the vlan property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVLAN(String value) {
        this.vlan = value;
    }

}

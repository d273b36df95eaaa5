package com.ibm.mesa.jaxb.common.mesa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for AddressObjectType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AddressObjectType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.iss.net/cml/mesa/common}NamedEntityType">
 *       &lt;attribute name="Adapters" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="VLANId" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressObjectType")
public class AddressObjectType
    extends NamedEntityType
{

    /**
     * Field access applies, so the XML names come from these annotations, and renaming the getters
     * does not change the document. Both attributes are optional and stay null when absent.
     */
    @XmlAttribute(name = "Adapters")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String adapters;
    /**
     * Unlike IPv4NetworkType and IPv6NetworkType, getVLANId() applies no default; null means the
     * attribute was absent. The value is text and is not checked to be numeric.
     */
    @XmlAttribute(name = "VLANId")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String vlanId;

    /**
     * Gets the value of the adapters property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdapters() {
        return adapters;
    }

    /**
     * Sets the value of the adapters property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdapters(String value) {
        this.adapters = value;
    }

    /**
     * Gets the value of the vlanId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVLANId() {
        return vlanId;
    }

    /**
     * Sets the value of the vlanId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVLANId(String value) {
        this.vlanId = value;
    }

}

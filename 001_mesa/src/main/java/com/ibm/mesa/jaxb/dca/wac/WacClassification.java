package com.ibm.mesa.jaxb.dca.wac;

import com.ibm.mesa.jaxb.LongAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for wac_classification_type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wac_classification_type", propOrder = {
    "applications"
})
@XmlRootElement(name = "wac_classification", namespace = "http://update.xforce-security.com/definitions/version6/wac_classification")
public class WacClassification {

    // No name is given, so the element name comes from the field name applications. Renaming the
    // field renames the element, and propOrder must be changed with it. A null value leaves the
    // element out on write.
    @XmlElement(required = true)
    protected ApplicationsType applications;
    // Long wrapper, so an absent attribute reads as null. Values pass through LongAdapter.
    @XmlAttribute(name = "compatibility_version", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long compatibilityVersion;
    // Normalized on read like the default attributes: tabs and line breaks become spaces.
    @XmlAttribute(name = "update_version", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String updateVersion;
    // No adapter is set, so the value binds straight to XMLGregorianCalendar. The setter stores
    // the caller's mutable object, so later changes to it show in this instance.
    @XmlAttribute(name = "update_datetime", required = true)
    protected XMLGregorianCalendar updateDatetime;

    /**
     * Gets the value of the applications property.
     * 
     * @return
     *     possible object is
     *     {@link ApplicationsType }
     *     
     */
    public ApplicationsType getApplications() {
        return applications;
    }

    /**
     * Sets the value of the applications property.
     * 
     * @param value
     *     allowed object is
     *     {@link ApplicationsType }
     *     
     */
    public void setApplications(ApplicationsType value) {
        this.applications = value;
    }

    /**
     * Gets the value of the compatibilityVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCompatibilityVersion() {
        return compatibilityVersion;
    }

    /**
     * Sets the value of the compatibilityVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCompatibilityVersion(Long value) {
        this.compatibilityVersion = value;
    }

    /**
     * Gets the value of the updateVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpdateVersion() {
        return updateVersion;
    }

    /**
     * Sets the value of the updateVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpdateVersion(String value) {
        this.updateVersion = value;
    }

    /**
     * Gets the value of the updateDatetime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getUpdateDatetime() {
        return updateDatetime;
    }

    /**
     * Sets the value of the updateDatetime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setUpdateDatetime(XMLGregorianCalendar value) {
        this.updateDatetime = value;
    }

}

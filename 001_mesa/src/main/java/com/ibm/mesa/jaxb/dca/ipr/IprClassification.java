package com.ibm.mesa.jaxb.dca.ipr;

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
 * Represents the ipr_classification_type Java content class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ipr_classification_type", propOrder = { "categories" })
@XmlRootElement(name = "ipr_classification", namespace = "http://update.xforce-security.com/definitions/version6/ipr_classification")
public class IprClassification {

    // The element name defaults to the field name "categories" and takes the package namespace. It
    // can be null, so a chained getCategories().getCategories() needs a null check.
    @XmlElement(required = true)
    protected CategoriesType categories;
    // Boxed and converted by LongAdapter; null when the attribute is absent.
    @XmlAttribute(name = "compatibility_version", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long compatibilityVersion;
    // Kept as normalized text, not a number, so any ordering of versions is textual unless the
    // caller parses it.
    @XmlAttribute(name = "update_version", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String updateVersion;
    // Has no @XmlSchemaType, so the calendar's own set fields decide the written form. For
    // example, a calendar without a timezone is written without an offset.
    @XmlAttribute(name = "update_datetime", required = true)
    protected XMLGregorianCalendar updateDatetime;

    /**
     * Gets the value of the categories property.
     * 
     * @return possible object is {@link CategoriesType }
     * 
     */
    public CategoriesType getCategories() {
        return categories;
    }

    /**
     * Sets the value of the categories property.
     * 
     * @param value
     *            allowed object is {@link CategoriesType }
     * 
     */
    public void setCategories(CategoriesType value) {
        this.categories = value;
    }

    /**
     * Gets the value of the compatibilityVersion property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getCompatibilityVersion() {
        return compatibilityVersion;
    }

    /**
     * Sets the value of the compatibilityVersion property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setCompatibilityVersion(Long value) {
        this.compatibilityVersion = value;
    }

    /**
     * Gets the value of the updateVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUpdateVersion() {
        return updateVersion;
    }

    /**
     * Sets the value of the updateVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUpdateVersion(String value) {
        this.updateVersion = value;
    }

    /**
     * Gets the value of the updateDatetime property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getUpdateDatetime() {
        return updateDatetime;
    }

    /**
     * Sets the value of the updateDatetime property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setUpdateDatetime(XMLGregorianCalendar value) {
        this.updateDatetime = value;
    }
}

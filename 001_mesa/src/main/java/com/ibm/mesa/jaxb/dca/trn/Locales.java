package com.ibm.mesa.jaxb.dca.trn;

import com.ibm.mesa.jaxb.LongAdapter;

import java.util.ArrayList;
import java.util.List;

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
 * Container for language data
 * 
 * <p>
 * Java class for locales_type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "locales_type", propOrder = { "locales" })
@XmlRootElement(name = "locales", namespace = "http://update.xforce-security.com/definitions/version6/sca_translations")
public class Locales {

    // The XML element is locale but propOrder names the field "locales", so renaming the field
    // means updating propOrder too. Not enforced without a Schema, so the list may be empty.
    @XmlElement(name = "locale", required = true)
    protected List<LocaleType> locales;
    // Boxed and converted by LongAdapter; null when the attribute is absent.
    @XmlAttribute(name = "compatibility_version", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long compatibilityVersion;
    // Plain normalized text rather than an enum, so any value is accepted. Tabs and line breaks
    // become spaces on read.
    @XmlAttribute(name = "type", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String type;
    // Kept as text, so any ordering of versions is textual unless the caller parses it.
    @XmlAttribute(name = "update_version", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String updateVersion;
    // No @XmlSchemaType is given, so the set fields of the calendar decide the written form.
    @XmlAttribute(name = "update_datetime", required = true)
    protected XMLGregorianCalendar updateDatetime;

    /**
     * Gets the value of the locales property.
     * 
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * locales property.
     * 
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getLocales().add(newItem);
     * </pre>
     * 
     * 
     * Objects of the following type(s) are allowed in the list {@link LocaleType }
     * 
     * 
     */
    public List<LocaleType> getLocales() {
        // Created on first access so callers never get null. JAXB fills the field directly under
        // field access.
        if (locales == null) {
            locales = new ArrayList<LocaleType>();
        }
        return this.locales;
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
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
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

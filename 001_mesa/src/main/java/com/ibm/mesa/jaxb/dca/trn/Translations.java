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
 * 
 * 
 * This is a container for translation data
 * 
 * 
 * <p>
 * Java class for translations_type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "translations_type", propOrder = { "translations" })
@XmlRootElement(name = "translations", namespace = "http://update.xforce-security.com/definitions/version6/sca_translations")
public class Translations {

    // The XML element is translation but propOrder names the field "translations", so the two must
    // change together. Without a Schema, a document with no translation elements still unmarshals,
    // leaving the list empty.
    @XmlElement(name = "translation", required = true)
    protected List<TranslationType> translations;
    // Boxed and converted by LongAdapter; null when the attribute is absent.
    @XmlAttribute(name = "compatibility_version", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long compatibilityVersion;
    // The normalized-string adapter turns tabs, CR and LF into spaces on read, so a display name
    // never keeps line breaks from the input.
    @XmlAttribute(name = "display_name", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String displayName;
    // Kept as normalized text. This class does not check the value against any locale entry.
    @XmlAttribute(name = "language_id", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String languageId;
    // Free text like Locales.type, not the TypeType enum, so any value is accepted.
    @XmlAttribute(name = "type", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String type;
    // Stored as text, so versions order textually unless parsed by the caller.
    @XmlAttribute(name = "update_version", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String updateVersion;
    // Without @XmlSchemaType, the written form follows whichever fields are set on the calendar; a
    // missing timezone is written without an offset.
    @XmlAttribute(name = "update_datetime", required = true)
    protected XMLGregorianCalendar updateDatetime;

    /**
     * Gets the value of the translations property.
     * 
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * translations property.
     * 
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getTranslations().add(newItem);
     * </pre>
     * 
     * 
     * Objects of the following type(s) are allowed in the list {@link TranslationType }
     * 
     * 
     */
    public List<TranslationType> getTranslations() {
        // Never returns null; the list is created on first access. JAXB writes the field directly
        // and bypasses this getter.
        if (translations == null) {
            translations = new ArrayList<TranslationType>();
        }
        return this.translations;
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
     * Gets the value of the displayName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the languageId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLanguageId() {
        return languageId;
    }

    /**
     * Sets the value of the languageId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLanguageId(String value) {
        this.languageId = value;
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

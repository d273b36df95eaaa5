package com.ibm.mesa.jaxb.dca.ipr;

import com.ibm.mesa.jaxb.LongAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Represents the category_type Java content class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "category_type", propOrder = { "values" })
public class CategoryType {

    // Not required, so a category may have no value elements, and getValues then returns an empty
    // list.
    @XmlElement(name = "value")
    protected List<ValueType> values;
    // Bound to the TypeType enum, unlike the free-text type on Locales and Translations, so only
    // score and enum are modelled.
    @XmlAttribute(name = "type", required = true)
    protected TypeType type;
    // Long rather than long, so an absent attribute reads as null; conversion from text is done by
    // LongAdapter.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long id;
    // Named _default because default is a Java keyword; the XML attribute is still "default".
    // NormalizedStringAdapter turns tabs, CR and LF into spaces when reading, e.g. "a\tb" becomes
    // "a b". Writing leaves the value as set.
    @XmlAttribute(name = "default", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String _default;
    // Null when the attribute is absent, since required is not checked without a Schema.
    @XmlAttribute(name = "translation_id", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long translationId;

    /**
     * Gets the value of the values property.
     * 
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * values property.
     * 
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getValues().add(newItem);
     * </pre>
     * 
     * 
     * Objects of the following type(s) are allowed in the list {@link ValueType }
     * 
     * 
     */
    public List<ValueType> getValues() {
        // Same lazy creation as the other list getters; JAXB writes the field directly and does
        // not call this.
        if (values == null) {
            values = new ArrayList<ValueType>();
        }
        return this.values;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link TypeType }
     * 
     */
    public TypeType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link TypeType }
     * 
     */
    public void setType(TypeType value) {
        this.type = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the default property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDefault(String value) {
        this._default = value;
    }

    /**
     * Gets the value of the translationId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getTranslationId() {
        return translationId;
    }

    /**
     * Sets the value of the translationId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setTranslationId(Long value) {
        this.translationId = value;
    }
}

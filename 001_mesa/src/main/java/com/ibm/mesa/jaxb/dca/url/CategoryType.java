package com.ibm.mesa.jaxb.dca.url;

import com.ibm.mesa.jaxb.LongAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for category_type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "category_type")
public class CategoryType {

    /**
     * The underscore is there because default is a Java keyword; the annotation keeps the XML
     * attribute named default. On read, tabs, carriage returns and line feeds become spaces, so
     * "a\tb" arrives as "a b". Writing leaves the string as it is.
     */
    @XmlAttribute(name = "default", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String _default;
    /**
     * Both ids are Long wrappers, so an absent attribute reads as null; required only marks the
     * schema. Values pass through LongAdapter in both directions.
     */
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long id;
    @XmlAttribute(name = "translation_id", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long translationId;

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefault(String value) {
        this._default = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the translationId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getTranslationId() {
        return translationId;
    }

    /**
     * Sets the value of the translationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setTranslationId(Long value) {
        this.translationId = value;
    }

}

/*
 * Binds one server-configuration option as three optional attributes. element picks the
 * configuration element, name picks the attribute on it, and value is the text to give that
 * attribute. The getters and setters store and return these strings unchanged and never check that
 * the three fit together.
 */
package com.ibm.mesa.jaxb.local_admin_configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for one option element of liberty-options: an attribute of a server configuration
 * element, e.g. element="httpEndpoint" name="httpsPort" value="443".
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "liberty-option")
public class LibertyOption {

    /**
     * None of the three attributes is required or normalized. A missing one stays null, and text
     * is kept exactly as written, so " httpEndpoint" with a leading space would not equal
     * "httpEndpoint".
     */
    @XmlAttribute(name = "element")
    protected String element;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Held as text even when it names a number, so a port such as 443 is the string "443" and any
     * parsing is up to the reader.
     */
    @XmlAttribute(name = "value")
    protected String value;

    /**
     * Gets the value of the element property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getElement() {
        return element;
    }

    /**
     * Sets the value of the element property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setElement(String value) {
        this.element = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

}

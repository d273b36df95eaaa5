/*
 * Binds one JVM option element. Its single optional value attribute holds the whole argument text,
 * which getValue and setValue pass in and out unchanged, with no parsing or check.
 */
package com.ibm.mesa.jaxb.local_admin_configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for one option element of jvm-options: one JVM argument, e.g.
 * value="-Xmx1024m".
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jvm-option")
public class JvmOption {

    /**
     * Not marked required and given no adapter, so the text keeps any whitespace as written and
     * stays null when the attribute is absent.
     */
    @XmlAttribute(name = "value")
    protected String value;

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

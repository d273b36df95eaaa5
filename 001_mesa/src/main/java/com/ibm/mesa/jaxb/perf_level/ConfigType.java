package com.ibm.mesa.jaxb.perf_level;

import com.ibm.mesa.jaxb.LongAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ConfigType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ConfigType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="Level" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigType")
public class ConfigType {

    /**
     * Kept as a nullable Long so an absent Level stays distinct from an explicit value. The
     * xs:unsignedInt range is too large for int.
     */
    @XmlAttribute(name = "Level")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long level;

    /**
     * Gets the value of the level property.
     * 
     */
    public long getLevel() {
        // When Level is absent, this returns the schema default "1" parsed through LongAdapter.
        // setLevel(null) brings the default back.
        if (level == null) {
            return ((long) (new LongAdapter().unmarshal("1")));
        } else {
            return level;
        }
    }

    /**
     * Sets the value of the level property.
     * 
     */
    public void setLevel(Long value) {
        this.level = value;
    }

}

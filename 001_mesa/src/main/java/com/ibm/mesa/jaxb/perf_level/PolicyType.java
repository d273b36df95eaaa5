package com.ibm.mesa.jaxb.perf_level;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PolicyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.iss.net/cml/Core/PolicyBase}policy-base"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.iss.net/cml/mesa/perf_level}Config"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
    "config"
})
public class PolicyType
    extends PolicyBase
{

    // The schema needs exactly one Config, after the inherited PolicyBase content. This field
    // stays null until a Config is read or setConfig is called, so getConfig can return null.
    @XmlElement(name = "Config", required = true)
    protected ConfigType config;

    /**
     * Gets the value of the config property.
     * 
     */
    public ConfigType getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     * 
     */
    public void setConfig(ConfigType value) {
        this.config = value;
    }

}

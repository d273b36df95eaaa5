/*
 * Binds a time policy: PolicyBase fields plus one required Config element.
 */
package com.ibm.mesa.jaxb.time_settings;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimePolicy", propOrder = {"config"})
public class TimePolicy extends PolicyBase {

    // required=true affects the schema only; the setter still accepts null, and getConfig then
    // returns it.
    @XmlElement(name = "Config", required = true)
    protected ConfigType config;

    public ConfigType getConfig() {
        return config;
    }

    public void setConfig(ConfigType value) {
        this.config = value;
    }

}

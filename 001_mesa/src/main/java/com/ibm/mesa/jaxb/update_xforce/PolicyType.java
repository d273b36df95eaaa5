package com.ibm.mesa.jaxb.update_xforce;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Top level class for Update XForce policy state.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {"config"})
public class PolicyType extends PolicyBase {

  // Marked required, yet setConfig accepts null and getConfig returns null when no Config element
  // was read, so callers must check before use.
  @XmlElement(name = "Config", required = true)
  protected ConfigType config;

  /**
   * Gets the value of the config property.
   *
   * @return possible object is {@link ConfigType }
   *
   */
  public ConfigType getConfig() {
    return config;
  }

  /**
   * Sets the value of the config property.
   *
   * @param value allowed object is {@link ConfigType }
   *
   */
  public void setConfig(ConfigType value) {
    config = value;
  }

}

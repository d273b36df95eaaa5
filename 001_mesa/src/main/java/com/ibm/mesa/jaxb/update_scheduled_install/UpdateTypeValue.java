/*
 * Binds the XML strings "firmware" and "ipm" to constants, which JAXB reads and writes through the
 * @XmlEnumValue names.
 */
package com.ibm.mesa.jaxb.update_scheduled_install;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Indicates what type of update to download and install.
 *
 */
@XmlType(name = "UpdateTypeValue")
@XmlEnum
public enum UpdateTypeValue {

  @XmlEnumValue("firmware")
  FIRMWARE("firmware"), @XmlEnumValue("ipm")
  IPM("ipm");
  private final String value;

  UpdateTypeValue(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Linear scan over values() with exact equals, so "IPM" or null throws IllegalArgumentException
   * holding the input.
   */
  public static UpdateTypeValue fromValue(String v) {
    for (UpdateTypeValue c : UpdateTypeValue.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}

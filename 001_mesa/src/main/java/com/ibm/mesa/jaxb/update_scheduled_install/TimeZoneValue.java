/*
 * Binds the XML strings "local" and "utc" to constants; value() returns the string and fromValue()
 * parses it back.
 */
package com.ibm.mesa.jaxb.update_scheduled_install;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Used to indicate if a time is UTC or local.
 *
 */
@XmlType(name = "TimeZoneValue")
@XmlEnum
public enum TimeZoneValue {

  @XmlEnumValue("local")
  LOCAL("local"), @XmlEnumValue("utc")
  UTC("utc");
  private final String value;

  TimeZoneValue(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Exact, case-sensitive match, so "UTC" or null falls through to IllegalArgumentException
   * carrying the rejected input.
   */
  public static TimeZoneValue fromValue(String v) {
    for (TimeZoneValue c : TimeZoneValue.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}

/*
 * Maps the seven weekday names to constants, each keeping its XML text in value. value() returns
 * that text, and fromValue scans values() for an exact, case-sensitive match.
 */
package com.ibm.mesa.jaxb.update_xforce;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Day of the week of a scheduled download (the Day attribute of ScheduleSettings). value() and
 * fromValue give the JSON form through EnumTypeAdapter.
 */
@XmlType(name = "DownloadDaysType")
@XmlEnum
public enum DownloadDaysType {

  @XmlEnumValue("Sunday")
  SUNDAY("Sunday"), @XmlEnumValue("Monday")
  MONDAY("Monday"), @XmlEnumValue("Tuesday")
  TUESDAY("Tuesday"), @XmlEnumValue("Wednesday")
  WEDNESDAY("Wednesday"), @XmlEnumValue("Thursday")
  THURSDAY("Thursday"), @XmlEnumValue("Friday")
  FRIDAY("Friday"), @XmlEnumValue("Saturday")
  SATURDAY("Saturday");
  private final String value;

  DownloadDaysType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * For example, "Monday" returns MONDAY, while "monday" matches nothing. With null,
   * c.value.equals(null) is false for every constant, so null also ends in
   * IllegalArgumentException.
   */
  public static DownloadDaysType fromValue(String v) {
    for (DownloadDaysType c : DownloadDaysType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}

/*
 * Enumerates the NTP protocol versions, each mapped to its lowercase XML token.
 */
package com.ibm.mesa.jaxb.time_settings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NtpVersionType")
@XmlEnum
public enum NtpVersionType {

    @XmlEnumValue("one")
    ONE("one"),
    @XmlEnumValue("two")
    TWO("two"),
    @XmlEnumValue("three")
    THREE("three");
    private final String value;

    NtpVersionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search for an exact, case-sensitive token match; for example, "Three" or null throws
     * IllegalArgumentException.
     */
    public static NtpVersionType fromValue(String v) {
        for (NtpVersionType c: NtpVersionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

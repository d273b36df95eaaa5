/*
 * Maps the four protocol strings used in XML attributes to enum constants; value() gives each
 * constant's string and fromValue() turns a string back into its constant.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ProtocolType.
 * 
 */
@XmlType(name = "ProtocolType")
@XmlEnum
public enum ProtocolType {

    @XmlEnumValue("any")
    ANY("any"),
    @XmlEnumValue("icmp")
    ICMP("icmp"),
    @XmlEnumValue("tcp")
    TCP("tcp"),
    @XmlEnumValue("udp")
    UDP("udp");
    private final String value;

    ProtocolType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order and matches case-sensitively, so "TCP" or null finds no match
     * and throws IllegalArgumentException.
     */
    public static ProtocolType fromValue(String v) {
        for (ProtocolType c: ProtocolType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

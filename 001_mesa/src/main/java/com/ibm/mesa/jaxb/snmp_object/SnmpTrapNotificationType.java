package com.ibm.mesa.jaxb.snmp_object;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SnmpTrapNotificationType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SnmpTrapNotificationType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="inform"/>
 *     &lt;enumeration value="trap"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SnmpTrapNotificationType")
@XmlEnum
public enum SnmpTrapNotificationType {

    @XmlEnumValue("inform")
    INFORM("inform"),
    @XmlEnumValue("trap")
    TRAP("trap");
    private final String value;

    SnmpTrapNotificationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. Unknown text, including null, throws
     * IllegalArgumentException carrying the rejected value.
     */
    public static SnmpTrapNotificationType fromValue(String v) {
        for (SnmpTrapNotificationType c: SnmpTrapNotificationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

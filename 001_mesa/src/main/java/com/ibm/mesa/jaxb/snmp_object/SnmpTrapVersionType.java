package com.ibm.mesa.jaxb.snmp_object;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SnmpTrapVersionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SnmpTrapVersionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="V1"/>
 *     &lt;enumeration value="V2C"/>
 *     &lt;enumeration value="V3"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SnmpTrapVersionType")
@XmlEnum
public enum SnmpTrapVersionType {

    /**
     * Constant names such as V_2_C differ from the XML text "V2C". Use value() and fromValue, not
     * name() or valueOf, to convert.
     */
    @XmlEnumValue("V1")
    V_1("V1"),
    @XmlEnumValue("V2C")
    V_2_C("V2C"),
    @XmlEnumValue("V3")
    V_3("V3");
    private final String value;

    SnmpTrapVersionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. "v1" or null throws IllegalArgumentException.
     */
    public static SnmpTrapVersionType fromValue(String v) {
        for (SnmpTrapVersionType c: SnmpTrapVersionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

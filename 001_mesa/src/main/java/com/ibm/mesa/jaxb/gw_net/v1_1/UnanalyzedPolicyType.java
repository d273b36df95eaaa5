/*
 * Maps the UnanalyzedPolicyType schema strings "forward" and "drop" to enum constants. value()
 * gives the XML text for marshalling, and fromValue() turns that text back into a constant.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UnanalyzedPolicyType.
 * <p>
 * <pre>
 * &lt;simpleType name="UnanalyzedPolicyType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="forward"/>
 *     &lt;enumeration value="drop"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "UnanalyzedPolicyType")
@XmlEnum
public enum UnanalyzedPolicyType {

    @XmlEnumValue("forward")
    FORWARD("forward"),
    @XmlEnumValue("drop")
    DROP("drop");

    private final String value;

    UnanalyzedPolicyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and compares exactly, so "Drop" fails where "drop"
     * returns DROP.
     */
    public static UnanalyzedPolicyType fromValue(String v) {
        for (UnanalyzedPolicyType c : UnanalyzedPolicyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null input also ends here, since equals(null) is false for each constant.
        throw new IllegalArgumentException(v);
    }

}

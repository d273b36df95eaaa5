/*
 * Maps the SnatType schema values "snat" and "masquerade" to enum constants. Each constant keeps
 * its XML text, which value() returns and fromValue() maps back.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SnatType.
 * <p>
 * <pre>
 * &lt;simpleType name="SnatType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="snat"/>
 *     &lt;enumeration value="masquerade"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "SnatType")
@XmlEnum
public enum SnatType {

    @XmlEnumValue("snat")
    SNAT("snat"),
    @XmlEnumValue("masquerade")
    MASQUERADE("masquerade");

    private final String value;

    SnatType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SnatType fromValue(String v) {
        for (SnatType c : SnatType.values()) {
            // The match is exact and case-sensitive, so fromValue("SNAT") throws because only
            // "snat" equals.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null or unknown input reaches this line, and the rejected text becomes the exception
        // message.
        throw new IllegalArgumentException(v);
    }

}

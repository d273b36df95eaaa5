/*
 * Maps the two allowed XML values of the type_type attribute, "score" and "enum", to enum
 * constants, and converts back through value() and fromValue().
 */
package com.ibm.mesa.jaxb.dca.ipr;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the type_type Java content class.
 */
@XmlType(name = "type_type")
@XmlEnum
public enum TypeType {

    @XmlEnumValue("score")
    SCORE("score"),
    @XmlEnumValue("enum")
    ENUM("enum");
    private final String value;

    TypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TypeType fromValue(String v) {
        for (TypeType c : TypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any other text, including null, ends up here, and the exception message is that text.
        throw new IllegalArgumentException(v);
    }
}

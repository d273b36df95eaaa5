package com.ibm.mesa.jaxb.update_license_server;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuthenticationTrustType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AuthenticationTrustType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="trust-all"/>
 *     &lt;enumeration value="first-time-trust"/>
 *     &lt;enumeration value="explicit-trust-ibm-xpu"/>
 *     &lt;enumeration value="explicit-trust-user-defined"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AuthenticationTrustType")
@XmlEnum
public enum AuthenticationTrustType {

    @XmlEnumValue("trust-all")
    TRUST_ALL("trust-all"),
    @XmlEnumValue("first-time-trust")
    FIRST_TIME_TRUST("first-time-trust"),
    @XmlEnumValue("explicit-trust-ibm-xpu")
    EXPLICIT_TRUST_IBM_XPU("explicit-trust-ibm-xpu"),
    @XmlEnumValue("explicit-trust-user-defined")
    EXPLICIT_TRUST_USER_DEFINED("explicit-trust-user-defined");
    /**
     * This field holds the XML text and must equal the XmlEnumValue on the same constant, because
     * fromValue matches against this field.
     */
    private final String value;

    AuthenticationTrustType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. Unknown text throws IllegalArgumentException, and so
     * does null, since equals never matches null.
     */
    public static AuthenticationTrustType fromValue(String v) {
        for (AuthenticationTrustType c: AuthenticationTrustType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

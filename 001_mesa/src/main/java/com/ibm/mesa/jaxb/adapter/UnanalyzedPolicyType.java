package com.ibm.mesa.jaxb.adapter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UnanalyzedPolicyType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="UnanalyzedPolicyType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="forward"/&gt;
 *     &lt;enumeration value="drop"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType( name = "UnanalyzedPolicyType" )
@XmlEnum
public enum UnanalyzedPolicyType
{
    /**
     * The XmlEnumValue strings, not the constant names, are the document values. FORWARD, written
     * as "forward", is also the default AdapterPairType reports.
     */
    @XmlEnumValue( value = "forward" )
    FORWARD( "forward" ), @XmlEnumValue( value = "drop" )
    DROP( "drop" );
    private final String value;

    UnanalyzedPolicyType( String v )
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * The match is exact and case-sensitive. "Drop" or null falls through the loop and throws
     * IllegalArgumentException.
     */
    public static UnanalyzedPolicyType fromValue( String v )
    {
        for ( UnanalyzedPolicyType c : UnanalyzedPolicyType.values() )
        {
            if ( c.value.equals( v ) )
            {
                return c;
            }
        }
        throw new IllegalArgumentException( v );
    }
}

package com.ibm.mesa.jaxb.adapter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InspectionModeType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="InspectionModeType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="inline"/&gt;
 *     &lt;enumeration value="simulation"/&gt;
 *     &lt;enumeration value="monitor"/&gt;
 *     &lt;enumeration value="mirror"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType( name = "InspectionModeType" )
@XmlEnum
public enum InspectionModeType
{
    /**
     * The schema strings differ from the constant names, and XmlEnumValue ties each constant to
     * its string. Renaming a constant keeps documents compatible; changing a string does not.
     */
    @XmlEnumValue( value = "inline" )
    INLINE( "inline" ), @XmlEnumValue( value = "simulation" )
    SIMULATION( "simulation" ), @XmlEnumValue( value = "monitor" )
    MONITOR( "monitor" ), @XmlEnumValue( value = "mirror" )
    MIRROR( "mirror" );
    private final String value;

    InspectionModeType( String v )
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * The match is exact and case-sensitive. "Inline" throws IllegalArgumentException, and null
     * also throws, with a null message.
     */
    public static InspectionModeType fromValue( String v )
    {
        for ( InspectionModeType c : InspectionModeType.values() )
        {
            if ( c.value.equals( v ) )
            {
                return c;
            }
        }
        throw new IllegalArgumentException( v );
    }
}

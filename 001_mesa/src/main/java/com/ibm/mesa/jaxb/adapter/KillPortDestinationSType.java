package com.ibm.mesa.jaxb.adapter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for KillPortDestinationSType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="KillPortDestinationSType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="thisPort"/&gt;
 *     &lt;enumeration value="killPort"/&gt;
 *     &lt;enumeration value="disabled"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType( name = "KillPortDestinationSType" )
@XmlEnum
public enum KillPortDestinationSType
{
    /**
     * Each XmlEnumValue string is what appears in documents, e.g. "killPort" for KILL_PORT;
     * changing one breaks existing documents.
     */
    @XmlEnumValue( value = "thisPort" )
    THIS_PORT( "thisPort" ), @XmlEnumValue( value = "killPort" )
    KILL_PORT( "killPort" ), @XmlEnumValue( value = "disabled" )
    DISABLED( "disabled" );
    private final String value;

    KillPortDestinationSType( String v )
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Only the exact schema text matches. "ThisPort" or null falls through the loop and throws
     * IllegalArgumentException.
     */
    public static KillPortDestinationSType fromValue( String v )
    {
        for ( KillPortDestinationSType c : KillPortDestinationSType.values() )
        {
            if ( c.value.equals( v ) )
            {
                return c;
            }
        }
        throw new IllegalArgumentException( v );
    }
}

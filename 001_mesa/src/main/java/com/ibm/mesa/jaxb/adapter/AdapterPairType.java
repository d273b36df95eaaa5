package com.ibm.mesa.jaxb.adapter;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for AdapterPairType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AdapterPairType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.iss.net/cml/Common/Mesa}EntityType"&gt;
 *       &lt;attribute name="Enable" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="CardID" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="Alias4" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="Address4" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="Netmask4" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="Gateway4" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="Alias6" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="Address6" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="Netmask6" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="Gateway6" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="MTU" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="Port1" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="SpeedDuplexSettings1" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="Port2" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="SpeedDuplexSettings2" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="UnanalyzedPolicy" type="{http://www.iss.net/cml/mesa/adapter}UnanalyzedPolicyType" /&gt;
 *       &lt;attribute name="PropagateLink" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *       &lt;attribute name="InspectionMode" type="{http://www.iss.net/cml/mesa/adapter}InspectionModeType" /&gt;
 *       &lt;attribute name="Port1KillDestination" type="{http://www.iss.net/cml/mesa/adapter}KillPortDestinationSType" /&gt;
 *       &lt;attribute name="Port2KillDestination" type="{http://www.iss.net/cml/mesa/adapter}KillPortDestinationSType" /&gt;
 *       &lt;attribute name="HAModeEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="FailMode" type="{http://www.w3.org/2001/XMLSchema}normalizedString" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "AdapterPairType" )
public class AdapterPairType extends EntityType
{
    /**
     * Field access means JAXB reads and writes these fields directly and bypasses the getters, so
     * the defaults that some getters supply never reach the marshalled XML. An absent attribute
     * leaves its field null. The required flag is a schema declaration only and nothing here
     * enforces it, so Enable, Port1 and Port2 can still be null after unmarshalling.
     */
    @XmlAttribute( name = "Enable", required = true )
    @XmlJavaTypeAdapter( value = BooleanAdapter.class )
    @XmlSchemaType( name = "boolean" )
    protected Boolean enable;
    /**
     * NormalizedStringAdapter turns tab, CR and LF into spaces on read; for example, "eth0\tx"
     * reads back as "eth0 x". The same applies to every string attribute here.
     */
    @XmlAttribute( name = "CardID" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    protected String cardID;
    /**
     * Boolean attributes go through BooleanAdapter so that absent stays null rather than false,
     * and a null value is left out when writing.
     */
    @XmlAttribute( name = "Alias4" )
    @XmlJavaTypeAdapter( value = BooleanAdapter.class )
    @XmlSchemaType( name = "boolean" )
    protected Boolean alias4;
    @XmlAttribute( name = "Address4" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    @XmlSchemaType( name = "normalizedString" )
    protected String address4;
    @XmlAttribute( name = "Netmask4" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    @XmlSchemaType( name = "normalizedString" )
    protected String netmask4;
    @XmlAttribute( name = "Gateway4" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    @XmlSchemaType( name = "normalizedString" )
    protected String gateway4;
    @XmlAttribute( name = "Alias6" )
    @XmlJavaTypeAdapter( value = BooleanAdapter.class )
    @XmlSchemaType( name = "boolean" )
    protected Boolean alias6;
    @XmlAttribute( name = "Address6" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    @XmlSchemaType( name = "normalizedString" )
    protected String address6;
    @XmlAttribute( name = "Netmask6" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    @XmlSchemaType( name = "normalizedString" )
    protected String netmask6;
    @XmlAttribute( name = "Gateway6" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    @XmlSchemaType( name = "normalizedString" )
    protected String gateway6;
    /**
     * MTU has no default anywhere. LongAdapter rejects text that is not a whole number in long
     * range.
     */
    @XmlAttribute( name = "MTU" )
    @XmlJavaTypeAdapter( value = LongAdapter.class )
    protected Long mtu;
    @XmlAttribute( name = "Port1", required = true )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    protected String port1;
    @XmlAttribute( name = "SpeedDuplexSettings1" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    protected String speedDuplexSettings1;
    @XmlAttribute( name = "Port2", required = true )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    protected String port2;
    @XmlAttribute( name = "SpeedDuplexSettings2" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    protected String speedDuplexSettings2;
    /**
     * The enum attributes bind through each constant's XmlEnumValue text, e.g. "drop" to DROP, not
     * through the constant name.
     */
    @XmlAttribute( name = "UnanalyzedPolicy" )
    protected UnanalyzedPolicyType unanalyzedPolicy;
    @XmlAttribute( name = "PropagateLink" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    protected String propagateLink;
    @XmlAttribute( name = "InspectionMode" )
    protected InspectionModeType inspectionMode;
    @XmlAttribute( name = "Port1KillDestination" )
    protected KillPortDestinationSType port1KillDestination;
    @XmlAttribute( name = "Port2KillDestination" )
    protected KillPortDestinationSType port2KillDestination;
    @XmlAttribute( name = "HAModeEnabled" )
    @XmlJavaTypeAdapter( value = BooleanAdapter.class )
    @XmlSchemaType( name = "boolean" )
    protected Boolean haModeEnabled;
    @XmlAttribute( name = "FailMode" )
    @XmlJavaTypeAdapter( value = NormalizedStringAdapter.class )
    protected String failMode;

    /**
     * Default no-args constructor
     */
    public AdapterPairType()
    {
    }

    /**
     * Gets the value of the enable property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     */
    public Boolean isEnable()
    {
        // May be null if the Enable attribute was absent; callers that unbox the result must check
        // for null first.
        return enable;
    }

    /**
     * Sets the value of the enable property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     */
    public void setEnable( Boolean value )
    {
        this.enable = value;
    }

    /**
     * Gets the value of the cardID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getCardID()
    {
        return cardID;
    }

    /**
     * Sets the value of the cardID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setCardID( String value )
    {
        this.cardID = value;
    }

    /**
     * Gets the value of the alias4 property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     */
    public Boolean isAlias4()
    {
        return alias4;
    }

    /**
     * Sets the value of the alias4 property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     */
    public void setAlias4( Boolean value )
    {
        this.alias4 = value;
    }

    /**
     * Gets the value of the address4 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getAddress4()
    {
        return address4;
    }

    /**
     * Sets the value of the address4 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setAddress4( String value )
    {
        this.address4 = value;
    }

    /**
     * Gets the value of the netmask4 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getNetmask4()
    {
        return netmask4;
    }

    /**
     * Sets the value of the netmask4 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setNetmask4( String value )
    {
        this.netmask4 = value;
    }

    /**
     * Gets the value of the gateway4 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getGateway4()
    {
        return gateway4;
    }

    /**
     * Sets the value of the gateway4 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setGateway4( String value )
    {
        this.gateway4 = value;
    }

    /**
     * Gets the value of the alias6 property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     */
    public Boolean isAlias6()
    {
        return alias6;
    }

    /**
     * Sets the value of the alias6 property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     */
    public void setAlias6( Boolean value )
    {
        this.alias6 = value;
    }

    /**
     * Gets the value of the address6 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getAddress6()
    {
        return address6;
    }

    /**
     * Sets the value of the address6 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setAddress6( String value )
    {
        this.address6 = value;
    }

    /**
     * Gets the value of the netmask6 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getNetmask6()
    {
        return netmask6;
    }

    /**
     * Sets the value of the netmask6 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setNetmask6( String value )
    {
        this.netmask6 = value;
    }

    /**
     * Gets the value of the gateway6 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getGateway6()
    {
        return gateway6;
    }

    /**
     * Sets the value of the gateway6 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setGateway6( String value )
    {
        this.gateway6 = value;
    }

    /**
     * Gets the value of the mtu property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     */
    public Long getMTU()
    {
        // Null means the MTU attribute was absent; no fallback is applied.
        return mtu;
    }

    /**
     * Sets the value of the mtu property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     */
    public void setMTU( Long value )
    {
        this.mtu = value;
    }

    /**
     * Gets the value of the port1 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getPort1()
    {
        // No default is applied; this is null if Port1 was absent.
        return port1;
    }

    /**
     * Sets the value of the port1 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setPort1( String value )
    {
        this.port1 = value;
    }

    /**
     * Gets the value of the speedDuplexSettings1 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getSpeedDuplexSettings1()
    {
        // Absent reads as "Auto" while the field stays null, so the attribute is still omitted on
        // write. Copying via getter and setter writes "Auto" explicitly instead.
        if (speedDuplexSettings1 == null)
            return("Auto");

        return speedDuplexSettings1;
    }

    /**
     * Sets the value of the speedDuplexSettings1 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setSpeedDuplexSettings1( String value )
    {
        this.speedDuplexSettings1 = value;
    }

    /**
     * Gets the value of the port2 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getPort2()
    {
        // No default is applied; this is null if Port2 was absent.
        return port2;
    }

    /**
     * Sets the value of the port2 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setPort2( String value )
    {
        this.port2 = value;
    }

    /**
     * Gets the value of the speedDuplexSettings2 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getSpeedDuplexSettings2()
    {
        // Same rule as SpeedDuplexSettings1: absent reads as "Auto" but is not stored.
        if (speedDuplexSettings2 == null)
            return("Auto");

        return speedDuplexSettings2;
    }

    /**
     * Sets the value of the speedDuplexSettings2 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setSpeedDuplexSettings2( String value )
    {
        this.speedDuplexSettings2 = value;
    }

    /**
     * Gets the value of the unanalyzedPolicy property.
     *
     * @return
     *     possible object is
     *     {@link UnanalyzedPolicyType }
     */
    public UnanalyzedPolicyType getUnanalyzedPolicy()
    {
        // Absent reads as FORWARD; the field and the marshalled XML remain without the attribute.
        if (unanalyzedPolicy == null)
            return(UnanalyzedPolicyType.FORWARD);

        return unanalyzedPolicy;
    }

    /**
     * Sets the value of the unanalyzedPolicy property.
     *
     * @param value
     *     allowed object is
     *     {@link UnanalyzedPolicyType }
     */
    public void setUnanalyzedPolicy( UnanalyzedPolicyType value )
    {
        this.unanalyzedPolicy = value;
    }

    /**
     * Gets the value of the propagateLink property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getPropagateLink()
    {
        // Absent reads as "Auto"; passing null to the setter restores this default view.
        if (propagateLink == null)
            return("Auto");

        return propagateLink;
    }

    /**
     * Sets the value of the propagateLink property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setPropagateLink( String value )
    {
        this.propagateLink = value;
    }

    /**
     * Gets the value of the inspectionMode property.
     *
     * @return
     *     possible object is
     *     {@link InspectionModeType }
     */
    public InspectionModeType getInspectionMode()
    {
        // Absent reads as INLINE; the field stays null, so the written XML still lacks the
        // attribute.
        if (inspectionMode == null)
            return(InspectionModeType.INLINE);

        return inspectionMode;
    }

    /**
     * Sets the value of the inspectionMode property.
     *
     * @param value
     *     allowed object is
     *     {@link InspectionModeType }
     */
    public void setInspectionMode( InspectionModeType value )
    {
        this.inspectionMode = value;
    }

    /**
     * Gets the value of the port1KillDestination property.
     *
     * @return
     *     possible object is
     *     {@link KillPortDestinationSType }
     */
    public KillPortDestinationSType getPort1KillDestination()
    {
        // Absent reads as THIS_PORT; Port2KillDestination follows the same rule independently.
        if (port1KillDestination == null)
            return(KillPortDestinationSType.THIS_PORT);

        return port1KillDestination;
    }

    /**
     * Sets the value of the port1KillDestination property.
     *
     * @param value
     *     allowed object is
     *     {@link KillPortDestinationSType }
     */
    public void setPort1KillDestination( KillPortDestinationSType value )
    {
        this.port1KillDestination = value;
    }

    /**
     * Gets the value of the port2KillDestination property.
     *
     * @return
     *     possible object is
     *     {@link KillPortDestinationSType }
     */
    public KillPortDestinationSType getPort2KillDestination()
    {
        // Absent reads as THIS_PORT, regardless of what Port1KillDestination holds.
        if (port2KillDestination == null)
            return(KillPortDestinationSType.THIS_PORT);

        return port2KillDestination;
    }

    /**
     * Sets the value of the port2KillDestination property.
     *
     * @param value
     *     allowed object is
     *     {@link KillPortDestinationSType }
     */
    public void setPort2KillDestination( KillPortDestinationSType value )
    {
        this.port2KillDestination = value;
    }

    /**
     * Gets the value of the haModeEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     */
    public boolean isHAModeEnabled()
    {
        // The return type is primitive, so a null field would fail when unboxed; absent is
        // therefore read as false. Parsing "false" yields the same value as Boolean.FALSE.
        if (haModeEnabled == null)
            return(new BooleanAdapter().unmarshal("false"));

        return haModeEnabled;
    }

    /**
     * Sets the value of the haModeEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     */
    public void setHAModeEnabled( Boolean value )
    {
        this.haModeEnabled = value;
    }

    /**
     * Gets the value of the failMode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getFailMode()
    {
        // Absent reads as "Auto"; the field is left null, so round-tripping keeps the attribute
        // omitted.
        if (failMode == null)
            return("Auto");

        return failMode;
    }

    /**
     * Sets the value of the failMode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setFailMode( String value )
    {
        this.failMode = value;
    }
}

package com.ibm.mesa.jaxb.snmp_object;

import com.ibm.mesa.jaxb.BooleanAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ConfigType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="ConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="TrapsEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SystemLocation" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="SystemContact" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="SystemName" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigType")
public class ConfigType {

    /**
     * With field access JAXB reads and writes the fields directly, so the defaults returned by the
     * getters below are never written back. A missing attribute stays null and is still left out
     * when marshalled.
     */
    @XmlAttribute(name = "TrapsEnabled")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean trapsEnabled;
    @XmlAttribute(name = "SystemLocation")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String systemLocation;
    @XmlAttribute(name = "SystemContact")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String systemContact;
    @XmlAttribute(name = "SystemName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String systemName;

    /**
     * Gets the value of the trapsEnabled property.
     * 
     */
    public boolean isTrapsEnabled() {
    	// When the attribute is absent, the default comes from the same adapter that parses the
    	// XML value, using "true". The primitive return type unboxes the result.
    	if(this.trapsEnabled == null )
    		return new BooleanAdapter().unmarshal("true");
    	return trapsEnabled;
    }

    /**
     * Sets the value of the trapsEnabled property.
     * 
     */
    public void setTrapsEnabled(Boolean value) {
        // Passing null clears the explicit value, so isTrapsEnabled falls back to its default
        // again.
        this.trapsEnabled = value;
    }

    /**
     * Gets the value of the systemLocation property.
     * 
     */
    public String getSystemLocation() {
    	// "Unknown" is only a read-time default and the field keeps null. The same rule holds for
    	// systemContact and systemName.
    	if(this.systemLocation == null )
    		return "Unknown";
        return systemLocation;
    }

    /**
     * Sets the value of the systemLocation property.
     * 
     */
    public void setSystemLocation(String value) {
        this.systemLocation = value;
    }

    /**
     * Gets the value of the systemContact property.
     * 
     */
    public String getSystemContact() {
    	if(this.systemContact == null )
    		return "Unknown";
        return systemContact;
    }

    /**
     * Sets the value of the systemContact property.
     * 
     */
    public void setSystemContact(String value) {
        this.systemContact = value;
    }

    /**
     * Gets the value of the systemName property.
     * 
     */
    public String getSystemName() {
    	if(this.systemName == null )
    		return "Unknown";
        return systemName;
    }

    /**
     * Sets the value of the systemName property.
     * 
     */
    public void setSystemName(String value) {
        this.systemName = value;
    }

}

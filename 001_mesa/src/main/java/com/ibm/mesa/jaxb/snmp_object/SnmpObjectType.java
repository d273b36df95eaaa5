package com.ibm.mesa.jaxb.snmp_object;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for SnmpObjectType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="SnmpObjectType">
 *   &lt;complexContent>
 *     &lt;extension base="NamedEntityType">
 *       &lt;attribute name="TrapAddress" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="TrapPort" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="TrapCommunity" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="TrapVersion" type="SnmpTrapVersionType" />
 *       &lt;attribute name="TrapNotificationType" type="SnmpTrapNotificationType" />
 *       &lt;attribute name="UserName" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="AuthEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="AuthType" type="SnmpUsmAuthType" />
 *       &lt;attribute name="AuthPassPhrase" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="PrivEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="PrivType" type="SnmpUsmPrivType" />
 *       &lt;attribute name="PrivPassPhrase" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="InformSnmpEngineID" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="InformTimeout" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SnmpObjectType")
public class SnmpObjectType
    extends NamedEntityType
{

    /**
     * Marked required for the schema, but the field may still be null in memory. getTrapAddress
     * applies no default.
     */
    @XmlAttribute(name = "TrapAddress", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String trapAddress;
    /**
     * trapPort, trapVersion and the booleans are wrapper types, so a null value means the
     * attribute was absent.
     */
    @XmlAttribute(name = "TrapPort")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long trapPort;
    @XmlAttribute(name = "TrapCommunity")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String trapCommunity;
    @XmlAttribute(name = "TrapVersion")
    protected SnmpTrapVersionType trapVersion;
    @XmlAttribute(name = "TrapNotificationType")
    protected SnmpTrapNotificationType trapNotificationType;
    @XmlAttribute(name = "UserName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String userName;
    @XmlAttribute(name = "AuthEnabled")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean authEnabled;
    @XmlAttribute(name = "AuthType")
    protected SnmpUsmAuthType authType;
    @XmlAttribute(name = "AuthPassPhrase")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String authPassPhrase;
    @XmlAttribute(name = "PrivEnabled")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean privEnabled;
    @XmlAttribute(name = "PrivType")
    protected SnmpUsmPrivType privType;
    @XmlAttribute(name = "PrivPassPhrase")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String privPassPhrase;
    /**
     * Unlike the other string attributes, this one also declares its schema type explicitly.
     */
    @XmlAttribute(name = "InformSnmpEngineID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String informSnmpEngineID;
    @XmlAttribute(name = "InformTimeout")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long informTimeout;

    /**
     * Gets the value of the trapAddress property.
     * 
     */
    public String getTrapAddress() {
        return trapAddress;
    }

    /**
     * Sets the value of the trapAddress property.
     * 
     */
    public void setTrapAddress(String value) {
        this.trapAddress = value;
    }

    /**
     * Gets the value of the trapPort property.
     * 
     */
    public long getTrapPort() {
        // An absent port defaults to 162, the standard SNMP trap port, parsed through the same
        // adapter used for the attribute. The field itself stays null, so the default is never
        // marshalled.
        if(this.trapPort==null)
        	return new LongAdapter().unmarshal("162");
        return trapPort;
    }

    /**
     * Sets the value of the trapPort property.
     * 
     */
    public void setTrapPort(Long value) {
        this.trapPort = value;
    }

    /**
     * Gets the value of the trapCommunity property.
     * 
     */
    public String getTrapCommunity() {
        return trapCommunity;
    }

    /**
     * Sets the value of the trapCommunity property.
     * 
     */
    public void setTrapCommunity(String value) {
        this.trapCommunity = value;
    }

    /**
     * Gets the value of the trapVersion property.
     * 
     */
    public SnmpTrapVersionType getTrapVersion() {
    	// An absent version reads as V1. getTrapNotificationType, by contrast, has no default and
    	// may return null.
    	if(this.trapVersion==null)
    		return SnmpTrapVersionType.V_1;
        return trapVersion;
    }

    /**
     * Sets the value of the trapVersion property.
     * 
     */
    public void setTrapVersion(SnmpTrapVersionType value) {
        this.trapVersion = value;
    }

    /**
     * Gets the value of the trapNotificationType property.
     * 
     */
    public SnmpTrapNotificationType getTrapNotificationType() {
        return trapNotificationType;
    }

    /**
     * Sets the value of the trapNotificationType property.
     * 
     */
    public void setTrapNotificationType(SnmpTrapNotificationType value) {
        this.trapNotificationType = value;
    }

    /**
     * Gets the value of the userName property.
     * 
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     * 
     */
    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * Gets the value of the authEnabled property.
     * 
     */
    public Boolean isAuthEnabled() {
    	
        // No default is applied here, unlike isTrapsEnabled in ConfigType. Callers must handle
        // null when the attribute is absent. isPrivEnabled behaves the same way.
        return authEnabled;
    }

    /**
     * Sets the value of the authEnabled property.
     * 
     */
    public void setAuthEnabled(Boolean value) {
        this.authEnabled = value;
    }

    /**
     * Gets the value of the authType property.
     * 
     */
    public SnmpUsmAuthType getAuthType() {
        return authType;
    }

    /**
     * Sets the value of the authType property.
     * 
     */
    public void setAuthType(SnmpUsmAuthType value) {
        this.authType = value;
    }

    /**
     * Gets the value of the authPassPhrase property.
     * 
     */
    public String getAuthPassPhrase() {
        return authPassPhrase;
    }

    /**
     * Sets the value of the authPassPhrase property.
     * 
     */
    public void setAuthPassPhrase(String value) {
        this.authPassPhrase = value;
    }

    /**
     * Gets the value of the privEnabled property.
     * 
     */
    public Boolean isPrivEnabled() {
        return privEnabled;
    }

    /**
     * Sets the value of the privEnabled property.
     * 
     */
    public void setPrivEnabled(Boolean value) {
        this.privEnabled = value;
    }

    /**
     * Gets the value of the privType property.
     * 
     */
    public SnmpUsmPrivType getPrivType() {
        return privType;
    }

    /**
     * Sets the value of the privType property.
     * 
     */
    public void setPrivType(SnmpUsmPrivType value) {
        this.privType = value;
    }

    /**
     * Gets the value of the privPassPhrase property.
     * 
     */
    public String getPrivPassPhrase() {
        return privPassPhrase;
    }

    /**
     * Sets the value of the privPassPhrase property.
     * 
     */
    public void setPrivPassPhrase(String value) {
        this.privPassPhrase = value;
    }

    /**
     * Gets the value of the informSnmpEngineID property.
     * 
     */
    public String getInformSnmpEngineID() {
        return informSnmpEngineID;
    }

    /**
     * Sets the value of the informSnmpEngineID property.
     * 
     */
    public void setInformSnmpEngineID(String value) {
        this.informSnmpEngineID = value;
    }

    /**
     * Gets the value of the informTimeout property.
     * 
     */
    public Long getInformTimeout() {
        // Returns null when the attribute is absent. Unboxing this result into a long throws
        // NullPointerException.
        return informTimeout;
    }

    /**
     * Sets the value of the informTimeout property.
     * 
     */
    public void setInformTimeout(Long value) {
        this.informTimeout = value;
    }

}

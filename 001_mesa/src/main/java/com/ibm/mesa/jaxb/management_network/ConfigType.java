package com.ibm.mesa.jaxb.management_network;

import com.ibm.mesa.jaxb.BooleanAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for  ConfigType  complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigType")
public class ConfigType {

    /**
     * NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces when
     * reading, so a notice with line breaks arrives as one line.
     */
    @XmlAttribute(name = "WarningNotice")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String warningNotice;
    @XmlAttribute(name = "HostName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String hostName;
    @XmlAttribute(name = "MDNSResponder")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean mdnsResponder;
    @XmlAttribute(name = "DefaultInterface")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String defaultInterface;
    /**
     * KillInterface and KillDestinationMAC have no default; their getters return null when the
     * attribute is absent.
     */
    @XmlAttribute(name = "KillInterface")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String killInterface;
    @XmlAttribute(name = "KillDestinationMAC")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String killDestinationMAC;

    /**
     * Gets the value of the warningNotice property.
     * 
     * @return possible object is {@link String }
     */
    public String getWarningNotice() {
        return warningNotice;
    }

    /**
     * Sets the value of the warningNotice property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setWarningNotice(String value) {
        this.warningNotice = value;
    }

    /**
     * Gets the value of the hostName property.
     * 
     * @return possible object is {@link String }
     */
    public String getHostName() {
        // An absent HostName reads as "unconfigured.appliance". The field stays null, so
        // marshalling still omits the attribute.
        if (hostName == (null)) {
            return "unconfigured.appliance";
        } else {
            return hostName;
        }
    }

    /**
     * Sets the value of the hostName property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

    /**
     * Gets the value of the mdnsResponder property.
     * 
     * @return possible object is {@link Boolean }
     */
    public boolean isMDNSResponder() {
        // An absent MDNSResponder reads as the value BooleanAdapter unmarshals from "true". Unlike
        // the Boolean getters elsewhere, this one returns a primitive and never null.
        if (mdnsResponder == (null)) {
            return new BooleanAdapter().unmarshal("true");
        } else {
            return mdnsResponder;
        }
    }

    /**
     * Sets the value of the mdnsResponder property.
     * 
     * @param value allowed object is {@link Boolean }
     */
    public void setMDNSResponder(Boolean value) {
        this.mdnsResponder = value;
    }

    /**
     * Gets the value of the defaultInterface property.
     * 
     * @return possible object is {@link String }
     */
    public String getDefaultInterface() {
        // An absent DefaultInterface reads as "M.1"; the stored field stays null.
        if (defaultInterface == (null)) {
            return "M.1";
        } else {
            return defaultInterface;
        }
    }

    /**
     * Sets the value of the defaultInterface property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDefaultInterface(String value) {
        this.defaultInterface = value;
    }

    /**
     * Gets the value of the killInterface property.
     * 
     * @return possible object is {@link String }
     */
    public String getKillInterface() {
        return killInterface;
    }

    /**
     * Sets the value of the killInterface property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setKillInterface(String value) {
        this.killInterface = value;
    }

    /**
     * Gets the value of the killDestinationMAC property.
     * 
     * @return possible object is {@link String }
     */
    public String getKillDestinationMAC() {
        return killDestinationMAC;
    }

    /**
     * Sets the value of the killDestinationMAC property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setKillDestinationMAC(String value) {
        this.killDestinationMAC = value;
    }

}

package com.ibm.mesa.jaxb.management_network;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = { "config", "dns", "mgmtInterfaces" })
public class PolicyType
    extends PolicyBase
{

    // Config and DNS are required in the schema. Still, getConfig and getDNS return null if a
    // document omits them and no schema validation runs.
    @XmlElement(name = "Config", required = true)
    protected ConfigType config;
    @XmlElement(name = "DNS", required = true)
    protected DNSType dns;
    @XmlElement(name = "MgmtInterface", required = true)
    protected List<MgmtInterfaceType> mgmtInterfaces;

    /**
     * Gets the value of the config property.
     */
    public ConfigType getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     */
    public void setConfig(ConfigType value) {
        this.config = value;
    }

    /**
     * Gets the value of the dns property.
     */
    public DNSType getDNS() {
        return dns;
    }

    /**
     * Sets the value of the dns property.
     */
    public void setDNS(DNSType value) {
        this.dns = value;
    }

    /**
     * Gets the value of the mgmtInterfaces list of properties.
     */
    public List<MgmtInterfaceType> getMgmtInterfaces() {
        // The list is created lazily and returned live, with no setter; add interfaces through it.
        // An empty list writes no MgmtInterface element.
        if (mgmtInterfaces == (null)) {
            mgmtInterfaces = new ArrayList<MgmtInterfaceType>();
        }
        return this.mgmtInterfaces;
    }

}

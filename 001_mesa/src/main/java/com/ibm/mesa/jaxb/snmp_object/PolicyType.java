package com.ibm.mesa.jaxb.snmp_object;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="PolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="PolicyBase">
 *       &lt;sequence>
 *         &lt;element ref="Config"/>
 *         &lt;element ref="SnmpObject" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
    "config",
    "snmpObjects"
})
public class PolicyType
    extends PolicyBase
{

    // The schema requires exactly one Config, but nothing here enforces it. getConfig returns null
    // until a value is set or unmarshalled.
    @XmlElement(name = "Config", required = true)
    protected ConfigType config;
    // propOrder above fixes the output order: Config first, then every SnmpObject. Field names in
    // propOrder must match these fields exactly.
    @XmlElement(name = "SnmpObject")
    protected List<SnmpObjectType> snmpObjects;

    /**
     * Gets the value of the config property.
     * 
     */
    public ConfigType getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     * 
     */
    public void setConfig(ConfigType value) {
        this.config = value;
    }

    /**
     * Gets the value of the snmpObjects property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the snmpObjects property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSnmpObjects().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SnmpObjectType }
     * 
     * 
     */
    public List<SnmpObjectType> getSnmpObjects() {
        // The list is created lazily, so this getter never returns null. An empty list marshals
        // with no SnmpObject elements, which matches minOccurs="0".
        if (snmpObjects == null) {
            snmpObjects = new ArrayList<SnmpObjectType>();
        }
        return this.snmpObjects;
    }

}

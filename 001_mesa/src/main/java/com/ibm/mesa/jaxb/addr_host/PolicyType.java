package com.ibm.mesa.jaxb.addr_host;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly and never calls the accessors
 * below. propOrder fixes the output order: every HostAddressObject is written before AnyAddress.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
    "hostAddressObjects",
    "anyAddress"
})
public class PolicyType extends PolicyBase {

    @XmlElement(name = "HostAddressObject")
    protected List<HostAddressObjectType> hostAddressObjects;
    // Marked required, but nothing here enforces it. The field starts null and setAnyAddress
    // accepts null.
    @XmlElement(name = "AnyAddress", required = true)
    protected AnyAddressObjectType anyAddress;

    /**
     * Gets the value of the hostAddressObjects property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the hostAddressObjects property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getHostAddressObjects().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link HostAddressObjectType }
     *
     *
     */
    public List<HostAddressObjectType> getHostAddressObjects() {
        // The list is created on first access, so callers never see null. An untouched list and an
        // empty list both marshal to no HostAddressObject elements.
        if (hostAddressObjects == null) {
            hostAddressObjects = new ArrayList<HostAddressObjectType>();
        }
        return this.hostAddressObjects;
    }

    /**
     * Gets the value of the anyAddress property.
     *
     * @return possible object is {@link AnyAddressObjectType }
     *
     */
    public AnyAddressObjectType getAnyAddress() {
        return anyAddress;
    }

    /**
     * Sets the value of the anyAddress property.
     *
     * @param value allowed object is {@link AnyAddressObjectType }
     *
     */
    public void setAnyAddress(AnyAddressObjectType value) {
        this.anyAddress = value;
    }

}

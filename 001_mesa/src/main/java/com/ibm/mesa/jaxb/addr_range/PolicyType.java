package com.ibm.mesa.jaxb.addr_range;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the field directly and never calls the getter.
 * propOrder lists the only element this type adds to PolicyBase.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
    "rangeAddressObjects"
})
public class PolicyType extends PolicyBase {

    @XmlElement(name = "RangeAddressObject")
    protected List<RangeAddressObjectType> rangeAddressObjects;

    /**
     * Gets the value of the rangeAddressObjects property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the rangeAddressObjects property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRangeAddressObjects().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link RangeAddressObjectType }
     *
     *
     */
    public List<RangeAddressObjectType> getRangeAddressObjects() {
        // The list is created on first access, so callers never see null. An untouched list
        // marshals to no RangeAddressObject elements.
        if (rangeAddressObjects == null) {
            rangeAddressObjects = new ArrayList<RangeAddressObjectType>();
        }
        return this.rangeAddressObjects;
    }

}

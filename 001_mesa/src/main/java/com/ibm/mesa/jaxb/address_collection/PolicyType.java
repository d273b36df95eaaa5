package com.ibm.mesa.jaxb.address_collection;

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
    "addressCollectionObjects"
})
public class PolicyType extends PolicyBase {

    @XmlElement(name = "AddressCollectionObject")
    protected List<AddressCollectionType> addressCollectionObjects;

    /**
     * Gets the value of the addressCollectionObjects property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the addressCollectionObjects property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAddressCollectionObjects().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AddressCollectionType }
     *
     *
     */
    public List<AddressCollectionType> getAddressCollectionObjects() {
        // The list is created on first access, so callers never see null. An untouched list
        // marshals to no AddressCollectionObject elements.
        if (addressCollectionObjects == null) {
            addressCollectionObjects = new ArrayList<AddressCollectionType>();
        }
        return this.addressCollectionObjects;
    }

}

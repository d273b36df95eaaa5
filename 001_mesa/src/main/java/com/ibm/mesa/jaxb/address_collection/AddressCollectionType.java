package com.ibm.mesa.jaxb.address_collection;

import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends NamedEntityType, so the inherited content comes before the Address elements listed in
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressCollectionType", propOrder = {
    "addresses"
})
public class AddressCollectionType extends NamedEntityType {

    // Marked required, but nothing here enforces it. The list can stay empty, and then no Address
    // element is written.
    @XmlElement(name = "Address", required = true)
    protected List<EntityRefType> addresses;

    /**
     * Gets the value of the addresses property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the addresses property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAddresses().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link EntityRefType }
     *
     *
     */
    public List<EntityRefType> getAddresses() {
        // The list is created on first access, so callers never see null.
        if (addresses == null) {
            addresses = new ArrayList<EntityRefType>();
        }
        return this.addresses;
    }

}

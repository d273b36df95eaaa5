package com.ibm.mesa.jaxb.update_license_server;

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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
    "luServers"
})
public class PolicyType
    extends PolicyBase
{

    // LUServer is required by the schema, yet an empty list marshals with no LUServer elements at
    // all. Entries keep their document order.
    @XmlElement(name = "LUServer", required = true)
    protected List<LUServerType> luServers;

    /**
     * Gets the value of the luServers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the luServers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLUServers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LUServerType }
     * 
     * 
     */
    public List<LUServerType> getLUServers() {
        // The list is created on first read so this getter never returns null. It is live, so
        // servers are added or removed through it and there is no setter.
        if (luServers == null) {
            luServers = new ArrayList<LUServerType>();
        }
        return this.luServers;
    }

}

/*
 * Binds a system alert policy, adding a list of Response entity references to the inherited
 * PolicyBase fields.
 */
package com.ibm.mesa.jaxb.system_alert;

import com.ibm.mesa.jaxb.common.mesa.EntityRefType;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {"responses"})
public class PolicyType extends PolicyBase {

    @XmlElement(name = "Response")
    protected List<EntityRefType> responses;

    // Creates the list lazily, so callers always get a live, non-null list to add to; there is no
    // setter.
    public List<EntityRefType> getResponses() {
        if (responses == null) {
            responses = new ArrayList<EntityRefType>();
        }
        return this.responses;
    }

}

package com.ibm.mesa.jaxb.lmilinksset;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PoliciesType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PoliciesType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.iss.net/cml/Core/PolicyBase}policy-base">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{http://www.iss.net/cml/CommonDocuments/LmiLinksSet}AgentInfoType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PoliciesType", propOrder = {
    "agents"
})
public class PoliciesType extends PolicyBase {

    // Each agent element becomes one entry, in document order, and duplicates are kept. A null or
    // empty list writes no agent elements.
    @XmlElement(name = "agent")
    protected List<AgentInfoType> agents;

    /**
     * Gets the value of the agents property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the agents property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAgents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AgentInfoType }
     * 
     * 
     */
    public List<AgentInfoType> getAgents() {
        // The list is created only on first call, so a document with no agent elements still
        // yields an empty, modifiable list rather than null.
        if (agents == null) {
            agents = new ArrayList<AgentInfoType>();
        }
        return this.agents;
    }

}

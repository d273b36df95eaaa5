package com.ibm.mesa.jaxb.rsyslog_object;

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
 * 
 * <pre>
 * &lt;complexType name="PolicyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.iss.net/cml/Core/PolicyBase}policy-base"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.iss.net/cml/mesa/responses/rsyslog}RsyslogObject" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
    "rsyslogObjects"
})
public class PolicyType
    extends PolicyBase
{

    // Stays null until getRsyslogObjects is first called. The schema places RsyslogObject elements
    // after the inherited PolicyBase content.
    @XmlElement(name = "RsyslogObject")
    protected List<RsyslogObjectType> rsyslogObjects;

    /**
     * Gets the value of the rsyslogObjects property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rsyslogObjects property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRsyslogObjects().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link RsyslogObjectType }
     * 
     * 
     */
    public List<RsyslogObjectType> getRsyslogObjects() {
        // Creating the list on first access means the getter never returns null, and changes to
        // the returned list change this object. The schema needs at least one RsyslogObject, which
        // an empty list does not supply.
        if (rsyslogObjects == null) {
            rsyslogObjects = new ArrayList<RsyslogObjectType>();
        }
        return this.rsyslogObjects;
    }

}

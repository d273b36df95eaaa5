package com.ibm.mesa.jaxb.cert_authority;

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
 * &lt;complexType name="PolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.iss.net/cml/Core/PolicyBase}PolicyBase">
 *       &lt;sequence>
 *         &lt;element name="CertAuthorities" type="{http://www.iss.net/cml/mesa/cert_authority}CertAuthoritiesType" maxOccurs="unbounded" minOccurs="0"/>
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
    "certAuthorities"
})
public class PolicyType
    extends PolicyBase
{

    // No setter exists; callers fill the list through the live reference from
    // getCertAuthorities(), and elements are written in list order. The field may stay null after
    // unmarshalling a policy with no CertAuthorities children.
    @XmlElement(name = "CertAuthorities")
    protected List<CertAuthoritiesType> certAuthorities;

    /**
     * Gets the value of the certAuthorities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the certAuthorities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCertAuthorities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CertAuthoritiesType }
     * 
     * 
     */
    public List<CertAuthoritiesType> getCertAuthorities() {
        // Lazy creation means the getter never returns null. A null field and an empty list both
        // marshal to no CertAuthorities elements.
        if (certAuthorities == null) {
            certAuthorities = new ArrayList<CertAuthoritiesType>();
        }
        return this.certAuthorities;
    }

}

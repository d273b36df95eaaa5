package com.ibm.mesa.jaxb.adapter;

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
 *     &lt;extension base="{http://www.iss.net/cml/Core/PolicyBase}PolicyBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AdapterPair" type="{http://www.iss.net/cml/mesa/adapter}AdapterPairType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "PolicyType", propOrder = {"adapterPairs"} )
public class PolicyType extends PolicyBase
{
    // Each list entry is one AdapterPair element, from zero up to any number; list order follows
    // document order on read and is kept on write.
    @XmlElement( name = "AdapterPair" )
    protected List<AdapterPairType> adapterPairs;

    /**
     * Gets the value of the adapterPairs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the adapterPairs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdapterPairs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AdapterPairType }
     *
     */
    public List<AdapterPairType> getAdapterPairs()
    {
        // The list is created lazily so callers always get a non-null live list. A policy with no
        // AdapterPair elements returns an empty list, and additions to it are marshalled.
        if ( adapterPairs == null )
        {
            adapterPairs = new ArrayList<AdapterPairType>();
        }

        return this.adapterPairs;
    }
}

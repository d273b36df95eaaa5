package com.ibm.mesa.jaxb.route;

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
 *         &lt;element ref="{http://www.iss.net/cml/mesa/route}Route" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
    "routes"
})
public class PolicyType
    extends PolicyBase
{

    // Stays null until getRoutes is first called. The schema places Route elements after the
    // inherited PolicyBase content.
    @XmlElement(name = "Route")
    protected List<RouteType> routes;

    /**
     * Gets the value of the routes property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the routes property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRoutes().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link RouteType }
     * 
     * 
     */
    public List<RouteType> getRoutes() {
        // Creating the list on first access means getRoutes never returns null, and changes to the
        // returned list change this object. The schema needs at least one Route, which an empty
        // list does not supply.
        if (routes == null) {
            routes = new ArrayList<RouteType>();
        }
        return this.routes;
    }

}

package com.ibm.mesa.jaxb.gw_net.v1_1;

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
    "general",
    "dns",
    "interfaces",
    "routeRules",
    "staticRoutes",
    "dnats",
    "snats"
})
public class PolicyType
    extends PolicyBase {

    // propOrder fixes the output order as General, DNS, Interface, RouteRule, StaticRoute, Dnat,
    // Snat, using Java field names. A new bound element field must join it or JAXBContext creation
    // fails. The type extends the one bound to PolicyBase, whose content is written before these
    // elements.
    @XmlElement(name = "General", required = true)
    protected GeneralType general;
    // General and DNS are required by the schema. Without schema validation a document missing
    // either still loads and leaves the field null.
    @XmlElement(name = "DNS", required = true)
    protected DNSType dns;
    // None of the lists has a wrapper element. Two interfaces yield two Interface elements
    // directly under the policy element, and a null or empty list yields none.
    @XmlElement(name = "Interface")
    protected List<InterfaceObjectType> interfaces;
    @XmlElement(name = "RouteRule")
    protected List<RouteRuleObjectType> routeRules;
    @XmlElement(name = "StaticRoute")
    protected List<StaticRouteObjectType> staticRoutes;
    @XmlElement(name = "Dnat")
    protected List<DnatObjectType> dnats;
    @XmlElement(name = "Snat")
    protected List<SnatObjectType> snats;

    /**
     * Gets the value of the general property.
     * 
     * @return
     *     possible object is
     *     {@link GeneralType }
     *     
     */
    public GeneralType getGeneral() {
        return general;
    }

    /**
     * Sets the value of the general property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeneralType }
     *     
     */
    public void setGeneral(GeneralType value) {
        this.general = value;
    }

    /**
     * Gets the value of the dns property.
     * 
     * @return
     *     possible object is
     *     {@link DNSType }
     *     
     */
    public DNSType getDNS() {
        // Binding uses the field name dns, so the getDNS/setDNS spelling has no effect on the XML.
        return dns;
    }

    /**
     * Sets the value of the dns property.
     * 
     * @param value
     *     allowed object is
     *     {@link DNSType }
     *     
     */
    public void setDNS(DNSType value) {
        this.dns = value;
    }

    /**
     * Gets the value of the interfaces property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the interfaces property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInterfaces().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InterfaceObjectType }
     * 
     * 
     */
    public List<InterfaceObjectType> getInterfaces() {
        if (interfaces == null) {
            // The first call stores an empty list. Later callers and the marshaller all see that
            // same instance, including items added through earlier returned references.
            interfaces = new ArrayList<InterfaceObjectType>();
        }
        return this.interfaces;
    }

    /**
     * Gets the value of the routeRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the routeRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRouteRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RouteRuleObjectType }
     * 
     * 
     */
    public List<RouteRuleObjectType> getRouteRules() {
        if (routeRules == null) {
            routeRules = new ArrayList<RouteRuleObjectType>();
        }
        return this.routeRules;
    }

    /**
     * Gets the value of the staticRoutes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the staticRoutes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStaticRoutes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StaticRouteObjectType }
     * 
     * 
     */
    public List<StaticRouteObjectType> getStaticRoutes() {
        if (staticRoutes == null) {
            staticRoutes = new ArrayList<StaticRouteObjectType>();
        }
        return this.staticRoutes;
    }

    /**
     * Gets the value of the dnats property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dnats property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDnats().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DnatObjectType }
     * 
     * 
     */
    public List<DnatObjectType> getDnats() {
        if (dnats == null) {
            dnats = new ArrayList<DnatObjectType>();
        }
        return this.dnats;
    }

    /**
     * Gets the value of the snats property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the snats property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSnats().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SnatObjectType }
     * 
     * 
     */
    public List<SnatObjectType> getSnats() {
        if (snats == null) {
            snats = new ArrayList<SnatObjectType>();
        }
        return this.snats;
    }

}

package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for Ipv4ObjectType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ipv4ObjectType", propOrder = {
    "dhcp",
    "addresses"
})
public class Ipv4ObjectType {

    // propOrder lists Java field names, not XML names, and fixes the output order: DHCP before any
    // Address. A new bound element field must also be added to propOrder, or creating the
    // JAXBContext fails.
    @XmlElement(name = "DHCP", required = true)
    protected DHCP dhcp;
    // There is no wrapper element. Each list item is written as its own repeated Address element,
    // so three items give three sibling Address elements. A null list and an empty list both write
    // none.
    @XmlElement(name = "Address")
    protected List<Ipv4AddressObjectType> addresses;

    /**
     * Gets the value of the dhcp property.
     * 
     * @return
     *     possible object is
     *     {@link DHCP }
     *     
     */
    public DHCP getDHCP() {
        return dhcp;
    }

    /**
     * Sets the value of the dhcp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DHCP }
     *     
     */
    public void setDHCP(DHCP value) {
        this.dhcp = value;
    }

    /**
     * Gets the value of the addresses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addresses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddresses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Ipv4AddressObjectType }
     * 
     * 
     */
    public List<Ipv4AddressObjectType> getAddresses() {
        if (addresses == null) {
            // The list is created on first access. Even a call that only reads leaves a non-null
            // empty list in the field, and every later call and the marshaller see that same
            // instance.
            addresses = new ArrayList<Ipv4AddressObjectType>();
        }
        return this.addresses;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DHCP {

        /**
         * DHCP is a static nested class bound as an anonymous type. It has no XML type name of its
         * own and can be created without an Ipv4ObjectType instance. Enabled, AllowManagement and
         * ProvidesDefaultRoute are required by the schema, but as Booleans they read as null when
         * missing.
         */
        @XmlAttribute(name = "Enabled", required = true)
        @XmlJavaTypeAdapter(BooleanAdapter.class)
        @XmlSchemaType(name = "boolean")
        protected Boolean enabled;
        @XmlAttribute(name = "AllowManagement", required = true)
        @XmlJavaTypeAdapter(BooleanAdapter.class)
        @XmlSchemaType(name = "boolean")
        protected Boolean allowManagement;
        @XmlAttribute(name = "ProvidesDefaultRoute", required = true)
        @XmlJavaTypeAdapter(BooleanAdapter.class)
        @XmlSchemaType(name = "boolean")
        protected Boolean providesDefaultRoute;
        /**
         * unsignedInt spans 0 to 4294967295, which exceeds int, so the field is a Long. The setter
         * does not check that range, and null means RouteMetric was absent.
         */
        @XmlAttribute(name = "RouteMetric")
        @XmlJavaTypeAdapter(LongAdapter.class)
        @XmlSchemaType(name = "unsignedInt")
        protected Long routeMetric;
        /**
         * Unlike the other DHCP attributes, Tags has no adapter and is bound as read.
         */
        @XmlAttribute(name = "Tags")
        protected String tags;

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isEnabled() {
            // Returns null when Enabled was missing from the document, even though the schema
            // requires it.
            return enabled;
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            this.enabled = value;
        }

        /**
         * Gets the value of the allowManagement property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isAllowManagement() {
            return allowManagement;
        }

        /**
         * Sets the value of the allowManagement property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setAllowManagement(Boolean value) {
            this.allowManagement = value;
        }

        /**
         * Gets the value of the providesDefaultRoute property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isProvidesDefaultRoute() {
            return providesDefaultRoute;
        }

        /**
         * Sets the value of the providesDefaultRoute property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setProvidesDefaultRoute(Boolean value) {
            this.providesDefaultRoute = value;
        }

        /**
         * Gets the value of the routeMetric property.
         * 
         * @return
         *     possible object is
         *     {@link Long }
         *     
         */
        public Long getRouteMetric() {
            return routeMetric;
        }

        /**
         * Sets the value of the routeMetric property.
         * 
         * @param value
         *     allowed object is
         *     {@link Long }
         *     
         */
        public void setRouteMetric(Long value) {
            this.routeMetric = value;
        }

        /**
         * Gets the value of the tags property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTags() {
            return tags;
        }

        /**
         * Sets the value of the tags property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTags(String value) {
            this.tags = value;
        }

    }

}

package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;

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
 * <p>Java class for Ipv6ObjectType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ipv6ObjectType", propOrder = {
    "dhcp",
    "addresses"
})
public class Ipv6ObjectType {

    // propOrder fixes DHCP ahead of all Address elements. Its entries are Java field names, and
    // every bound element field must appear there or JAXBContext creation fails.
    @XmlElement(name = "DHCP", required = true)
    protected DHCP dhcp;
    // Each item becomes one repeated Address element with no wrapper. A null list and an empty
    // list both produce no Address element.
    @XmlElement(name = "Address")
    protected List<Ipv6AddressObjectType> addresses;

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
     * {@link Ipv6AddressObjectType }
     * 
     * 
     */
    public List<Ipv6AddressObjectType> getAddresses() {
        if (addresses == null) {
            // The field stays null until this getter first runs and holds the same list from then
            // on. Items added through any returned reference are marshalled.
            addresses = new ArrayList<Ipv6AddressObjectType>();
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
         * This DHCP is a different class from Ipv4ObjectType.DHCP and has only Enabled,
         * AllowManagement and Tags. ProvidesDefaultRoute or RouteMetric attributes on an Ipv6 DHCP
         * element are not bound to anything here. The two required flags read as null when absent.
         */
        @XmlAttribute(name = "Enabled", required = true)
        @XmlJavaTypeAdapter(BooleanAdapter.class)
        @XmlSchemaType(name = "boolean")
        protected Boolean enabled;
        @XmlAttribute(name = "AllowManagement", required = true)
        @XmlJavaTypeAdapter(BooleanAdapter.class)
        @XmlSchemaType(name = "boolean")
        protected Boolean allowManagement;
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

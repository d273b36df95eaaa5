package com.ibm.mesa.jaxb.management_network;

import com.ibm.mesa.jaxb.BooleanAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for  MgmtInterfaceType  complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MgmtInterfaceType", propOrder = { "ip4", "ip6" })
public class MgmtInterfaceType {

    // IP4 and IP6 are declared required, which shapes the schema. JAXB does not reject a document
    // missing them unless a schema is set on the unmarshaller, so getIP4 and getIP6 can return
    // null. propOrder writes IP4 before IP6.
    @XmlElement(name = "IP4", required = true)
    protected MgmtInterfaceType.IP4 ip4;
    @XmlElement(name = "IP6", required = true)
    protected MgmtInterfaceType.IP6 ip6;
    // SpeedDuplex and Port are normalized strings; only SpeedDuplex has a read-side default.
    @XmlAttribute(name = "SpeedDuplex")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String speedDuplex;
    @XmlAttribute(name = "Port")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String port;
    // Enabled has no default anywhere. isEnabled returns null when the attribute is absent, so
    // callers decide what an absent flag means.
    @XmlAttribute(name = "Enabled")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enabled;

    /**
     * Gets the value of the ip4 property.
     * 
     * @return possible object is {@link MgmtInterfaceType.IP4 }
     */
    public MgmtInterfaceType.IP4 getIP4() {
        return ip4;
    }

    /**
     * Sets the value of the ip4 property.
     * 
     * @param value allowed object is {@link MgmtInterfaceType.IP4 }
     */
    public void setIP4(MgmtInterfaceType.IP4 value) {
        this.ip4 = value;
    }

    /**
     * Gets the value of the ip6 property.
     * 
     * @return possible object is {@link MgmtInterfaceType.IP6 }
     */
    public MgmtInterfaceType.IP6 getIP6() {
        return ip6;
    }

    /**
     * Sets the value of the ip6 property.
     * 
     * @param value allowed object is {@link MgmtInterfaceType.IP6 }
     */
    public void setIP6(MgmtInterfaceType.IP6 value) {
        this.ip6 = value;
    }

    /**
     * Gets the value of the speedDuplex property.
     * 
     * @return possible object is {@link String }
     */
    public String getSpeedDuplex() {
        // An absent SpeedDuplex reads as "Auto". The field stays null, so the default is not
        // written back out on marshalling.
        if (speedDuplex == (null)) {
            return "Auto";
        } else {
            return speedDuplex;
        }
    }

    /**
     * Sets the value of the speedDuplex property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setSpeedDuplex(String value) {
        this.speedDuplex = value;
    }

    /**
     * Gets the value of the port property.
     * 
     * @return possible object is {@link String }
     */
    public String getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setPort(String value) {
        this.port = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value allowed object is {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "staticAddr", "dhcp" })
    public static class IP4 {

        // StaticAddr and DHCP are both optional and independent. Nothing in this class stops a
        // document from carrying both, or neither.
        @XmlElement(name = "StaticAddr")
        protected MgmtInterfaceType.IP4.StaticAddr staticAddr;
        // The "true" default takes effect only when a DHCP element is present but empty. An absent
        // element leaves dhcp, and isDHCP, null. The XML side is a string that BooleanAdapter
        // converts.
        @XmlElement(name = "DHCP", type = String.class, defaultValue = "true")
        @XmlJavaTypeAdapter(BooleanAdapter.class)
        @XmlSchemaType(name = "boolean")
        protected Boolean dhcp;

        /**
         * Gets the value of the staticAddr property.
         * 
         * @return possible
         *         object is {@link MgmtInterfaceType.IP4.StaticAddr }
         */
        public MgmtInterfaceType.IP4.StaticAddr getStaticAddr() {
            return staticAddr;
        }

        /**
         * Sets the value of the staticAddr property.
         * 
         * @param value allowed object is {@link MgmtInterfaceType.IP4.StaticAddr }
         */
        public void setStaticAddr(MgmtInterfaceType.IP4.StaticAddr value) {
            this.staticAddr = value;
        }

        /**
         * Gets the value of the dhcp property.
         * 
         * @return possible object is {@link Boolean }
         */
        public Boolean isDHCP() {
            return dhcp;
        }

        /**
         * Sets the value of the dhcp property.
         * 
         * @param value allowed object is {@link Boolean }
         */
        public void setDHCP(Boolean value) {
            this.dhcp = value;
        }

        /**
         * Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class StaticAddr {

            /**
             * IpAddr and SubnetMask are required attributes in the schema; the gateway is
             * optional. All three are kept as normalized strings with no address or mask format
             * check.
             */
            @XmlAttribute(name = "IpAddr", required = true)
            @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
            @XmlSchemaType(name = "normalizedString")
            protected String ipAddr;
            @XmlAttribute(name = "SubnetMask", required = true)
            @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
            @XmlSchemaType(name = "normalizedString")
            protected String subnetMask;
            @XmlAttribute(name = "GatewayIpAddr")
            @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
            @XmlSchemaType(name = "normalizedString")
            protected String gatewayIpAddr;

            /**
             * Gets the value of the ipAddr property.
             * 
             * @return possible object is {@link String }
             */
            public String getIpAddr() {
                return ipAddr;
            }

            /**
             * Sets the value of the ipAddr property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setIpAddr(String value) {
                this.ipAddr = value;
            }

            /**
             * Gets the value of the subnetMask property.
             * 
             * @return possible object is {@link String }
             */
            public String getSubnetMask() {
                return subnetMask;
            }

            /**
             * Sets the value of the subnetMask property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setSubnetMask(String value) {
                this.subnetMask = value;
            }

            /**
             * Gets the value of the gatewayIpAddr property.
             * 
             * @return possible object is {@link String }
             */
            public String getGatewayIpAddr() {
                return gatewayIpAddr;
            }

            /**
             * Sets the value of the gatewayIpAddr property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setGatewayIpAddr(String value) {
                this.gatewayIpAddr = value;
            }

        }

    }

    /**
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "staticAddr", "auto" })
    public static class IP6 {

        // This mirrors IP4, with Auto in place of DHCP. This StaticAddr is a separate class from
        // IP4.StaticAddr and carries Prefix instead of SubnetMask.
        @XmlElement(name = "StaticAddr")
        protected MgmtInterfaceType.IP6.StaticAddr staticAddr;
        // As with DHCP, the "true" default applies only to an empty Auto element; when Auto is
        // absent, isAuto returns null.
        @XmlElement(name = "Auto", type = String.class, defaultValue = "true")
        @XmlJavaTypeAdapter(BooleanAdapter.class)
        @XmlSchemaType(name = "boolean")
        protected Boolean auto;

        /**
         * Gets the value of the staticAddr property.
         * 
         * @return possible
         *         object is {@link MgmtInterfaceType.IP6.StaticAddr }
         */
        public MgmtInterfaceType.IP6.StaticAddr getStaticAddr() {
            return staticAddr;
        }

        /**
         * Sets the value of the staticAddr property.
         * 
         * @param value allowed object is {@link MgmtInterfaceType.IP6.StaticAddr }
         */
        public void setStaticAddr(MgmtInterfaceType.IP6.StaticAddr value) {
            this.staticAddr = value;
        }

        /**
         * Gets the value of the auto property.
         * 
         * @return possible object is {@link Boolean }
         */
        public Boolean isAuto() {
            return auto;
        }

        /**
         * Sets the value of the auto property.
         * 
         * @param value allowed object is {@link Boolean }
         */
        public void setAuto(Boolean value) {
            this.auto = value;
        }

        /**
         * Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class StaticAddr {

            @XmlAttribute(name = "IpAddr", required = true)
            @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
            @XmlSchemaType(name = "normalizedString")
            protected String ipAddr;
            /**
             * Prefix is kept as a string, so no numeric range is checked here.
             */
            @XmlAttribute(name = "Prefix", required = true)
            @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
            @XmlSchemaType(name = "normalizedString")
            protected String prefix;
            /**
             * The gateway is optional and may be null even when a static address is set.
             */
            @XmlAttribute(name = "GatewayIpAddr")
            @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
            @XmlSchemaType(name = "normalizedString")
            protected String gatewayIpAddr;

            /**
             * Gets the value of the ipAddr property.
             * 
             * @return possible object is {@link String }
             */
            public String getIpAddr() {
                return ipAddr;
            }

            /**
             * Sets the value of the ipAddr property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setIpAddr(String value) {
                this.ipAddr = value;
            }

            /**
             * Gets the value of the prefix property.
             * 
             * @return possible object is {@link String }
             */
            public String getPrefix() {
                return prefix;
            }

            /**
             * Sets the value of the prefix property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setPrefix(String value) {
                this.prefix = value;
            }

            /**
             * Gets the value of the gatewayIpAddr property.
             * 
             * @return possible object is {@link String }
             */
            public String getGatewayIpAddr() {
                return gatewayIpAddr;
            }

            /**
             * Sets the value of the gatewayIpAddr property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setGatewayIpAddr(String value) {
                this.gatewayIpAddr = value;
            }

        }

    }

}

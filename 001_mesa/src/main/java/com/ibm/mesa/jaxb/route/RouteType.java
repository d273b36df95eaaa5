package com.ibm.mesa.jaxb.route;

import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for RouteType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteType")
public class RouteType extends EntityType {

    /**
     * NormalizedStringAdapter turns tab, CR and LF into spaces on unmarshal. Network and Device
     * are required. Gateway is optional and stays null when absent.
     */
    @XmlAttribute(name = "Network", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String network;
    @XmlAttribute(name = "Gateway")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String gateway;
    @XmlAttribute(name = "Device", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String device;
    /**
     * Long holds the full xs:unsignedInt range, 0 to 4294967295, which would overflow int.
     */
    @XmlAttribute(name = "Metric")
    @XmlJavaTypeAdapter(LongAdapter.class)
    @XmlSchemaType(name = "unsignedInt")
    protected Long metric;
    /**
     * IpType has no default, so getIpType returns null when the attribute is absent. Any other
     * spelling than ipv4 or ipv6 does not map to a constant.
     */
    @XmlAttribute(name = "IpType")
    protected IpTypeSType ipType;

    /**
     * Gets the value of the network property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNetwork() {
        return network;
    }

    /**
     * Sets the value of the network property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNetwork(String value) {
        this.network = value;
    }

    /**
     * Gets the value of the gateway property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Sets the value of the gateway property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setGateway(String value) {
        this.gateway = value;
    }

    /**
     * Gets the value of the device property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDevice() {
        return device;
    }

    /**
     * Sets the value of the device property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDevice(String value) {
        this.device = value;
    }

    /**
     * Gets the value of the metric property.
     * 
     */
    public long getMetric() {
        // When Metric is absent, this returns the schema default "0" parsed through LongAdapter.
        // The null field is never passed to callers, and setMetric(null) brings the default back.
        if (metric == null) {
            return ((long) (new LongAdapter().unmarshal("0")));
        } else {
            return metric;
        }
    }

    /**
     * Sets the value of the metric property.
     * 
     */
    public void setMetric(Long value) {
        this.metric = value;
    }

    /**
     * Gets the value of the ipType property.
     * 
     * @return possible object is {@link IpTypeSType }
     * 
     */
    public IpTypeSType getIpType() {
        return ipType;
    }

    /**
     * Sets the value of the ipType property.
     * 
     * @param value
     *            allowed object is {@link IpTypeSType }
     * 
     */
    public void setIpType(IpTypeSType value) {
        this.ipType = value;
    }

}

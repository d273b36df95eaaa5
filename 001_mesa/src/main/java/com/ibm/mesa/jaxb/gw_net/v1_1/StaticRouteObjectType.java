package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;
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
 * <p>Java class for StaticRouteObjectType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticRouteObjectType")
public class StaticRouteObjectType
        extends EntityType {

    /**
     * Enabled and Address are required only by the schema. The fields can still be null, and a
     * null attribute is left out when marshalling.
     */
    @XmlAttribute(name = "Enabled", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enabled;
    /**
     * NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces on
     * unmarshal, so text read back may differ from text first written.
     */
    @XmlAttribute(name = "Address", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String address;
    @XmlAttribute(name = "MaskOrPrefix")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String maskOrPrefix;
    @XmlAttribute(name = "Gateway")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String gateway;
    @XmlAttribute(name = "InterfaceUUID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String interfaceUUID;
    /**
     * unsignedInt covers 0 to 4294967295, which is beyond int, hence Long. Values outside that
     * range are accepted by the setter but break the schema type.
     */
    @XmlAttribute(name = "Metric")
    @XmlJavaTypeAdapter(LongAdapter.class)
    @XmlSchemaType(name = "unsignedInt")
    protected Long metric;
    @XmlAttribute(name = "Table")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String table;

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is
     *         {@link Boolean }
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the maskOrPrefix property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getMaskOrPrefix() {
        return maskOrPrefix;
    }

    /**
     * Sets the value of the maskOrPrefix property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMaskOrPrefix(String value) {
        this.maskOrPrefix = value;
    }

    /**
     * Gets the value of the gateway property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Sets the value of the gateway property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGateway(String value) {
        this.gateway = value;
    }

    /**
     * Gets the value of the interfaceUUID property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getInterfaceUUID() {
        return interfaceUUID;
    }

    /**
     * Sets the value of the interfaceUUID property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInterfaceUUID(String value) {
        this.interfaceUUID = value;
    }

    /**
     * Gets the value of the metric property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getMetric() {
        return metric;
    }

    /**
     * Sets the value of the metric property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setMetric(Long value) {
        // The value is not range-checked here. A negative number or one above 4294967295 is stored
        // as given.
        this.metric = value;
    }

    /**
     * Gets the value of the table property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTable(String value) {
        this.table = value;
    }

}

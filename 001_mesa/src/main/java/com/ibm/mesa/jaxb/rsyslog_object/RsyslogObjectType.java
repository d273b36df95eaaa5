package com.ibm.mesa.jaxb.rsyslog_object;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for RsyslogObjectType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RsyslogObjectType")
public class RsyslogObjectType
    extends NamedEntityType
{

    /**
     * Collector is required and has no default, so getCollector returns null until it is read or
     * set. NormalizedStringAdapter turns tab, CR and LF into spaces.
     */
    @XmlAttribute(name = "Collector", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String collector;
    /**
     * Unlike Metric on RouteType, no unsignedInt schema type is declared and no range check is
     * made here, so any long is kept as given.
     */
    @XmlAttribute(name = "CollectorPort")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long collectorPort;
    @XmlAttribute(name = "CollectorLeef")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean collectorLeef;

    /**
     * Gets the value of the collector property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCollector() {
        return collector;
    }

    /**
     * Sets the value of the collector property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCollector(String value) {
        this.collector = value;
    }

    /**
     * Gets the value of the collectorPort property.
     * 
     */
    public long getCollectorPort() {
        // When CollectorPort is absent, this returns the default "514" parsed through LongAdapter.
        // setCollectorPort(null) brings the default back.
        if (collectorPort == null) {
            return ((long) (new LongAdapter().unmarshal("514")));
        } else {
            return collectorPort;
        }
    }

    /**
     * Sets the value of the collectorPort property.
     * 
     */
    public void setCollectorPort(Long value) {
        this.collectorPort = value;
    }

    /**
     * Gets the value of the collectorLeef property.
     * 
     */
    public boolean isCollectorLeef() {
        // When CollectorLeef is absent, this returns "false" read through BooleanAdapter. The
        // Boolean field keeps an absent attribute distinct from an explicit false.
        if (collectorLeef == null) {
            return ((boolean) (new BooleanAdapter().unmarshal("false")));
        } else {
            return collectorLeef;
        }
    }

    /**
     * Sets the value of the collectorLeef property.
     * 
     */
    public void setCollectorLeef(Boolean value) {
        this.collectorLeef = value;
    }

}

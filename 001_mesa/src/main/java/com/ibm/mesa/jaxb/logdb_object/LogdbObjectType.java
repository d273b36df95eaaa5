package com.ibm.mesa.jaxb.logdb_object;

import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for LogdbObjectType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogdbObjectType")
public class LogdbObjectType
    extends NamedEntityType
{

    /**
     * All three allocation attributes are optional. A null field means the attribute was absent,
     * and it is left out again on marshalling; the getter reports a default instead.
     */
    @XmlAttribute(name = "AclEventsAllocation")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long aclEventsAllocation;
    @XmlAttribute(name = "IpsEventsAllocation")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long ipsEventsAllocation;
    @XmlAttribute(name = "SysEventsAllocation")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long sysEventsAllocation;

    /**
     * Gets the value of the aclEventsAllocation property.
     */
    public long getAclEventsAllocation() {
        // An absent attribute falls back to the value LongAdapter unmarshals from "45". The IPS
        // allocation uses the same fallback.
        if (aclEventsAllocation == (null)) {
            return new LongAdapter().unmarshal("45");
        } else {
            return aclEventsAllocation;
        }
    }

    /**
     * Sets the value of the aclEventsAllocation property.
     */
    public void setAclEventsAllocation(Long value) {
        // Passing null clears the stored value, so the getter returns the default again.
        this.aclEventsAllocation = value;
    }

    /**
     * Gets the value of the ipsEventsAllocation property.
     */
    public long getIpsEventsAllocation() {
        if (ipsEventsAllocation == (null)) {
            return new LongAdapter().unmarshal("45");
        } else {
            return ipsEventsAllocation;
        }
    }

    /**
     * Sets the value of the ipsEventsAllocation property.
     */
    public void setIpsEventsAllocation(Long value) {
        this.ipsEventsAllocation = value;
    }

    /**
     * Gets the value of the sysEventsAllocation property.
     */
    public long getSysEventsAllocation() {
        if (sysEventsAllocation == (null)) {
            // The system allocation falls back to "10" rather than "45".
            return new LongAdapter().unmarshal("10");
        } else {
            return sysEventsAllocation;
        }
    }

    /**
     * Sets the value of the sysEventsAllocation property.
     */
    public void setSysEventsAllocation(Long value) {
        this.sysEventsAllocation = value;
    }

}

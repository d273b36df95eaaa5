/*
 * Binds the NTP settings: a list of server entries plus attributes that enable NTP, choose the
 * protocol version and set the sync interval. Each attribute is a nullable wrapper, so an absent
 * attribute stays distinguishable. Its getter substitutes a default in that case.
 */
package com.ibm.mesa.jaxb.time_settings;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NtpConfigType", propOrder = {"ntpServers"})
public class NtpConfigType {

    // Without an XmlElement annotation, field access maps each list item to an element named
    // ntpServers.
    protected List<NtpServerType> ntpServers;
    @XmlAttribute(name = "enableNtp")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enableNtp;
    @XmlAttribute(name = "ntpVersion")
    protected NtpVersionType ntpVersion;
    @XmlAttribute(name = "synchIntervalMinutes")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long synchIntervalMinutes;

    public List<NtpServerType> getNtpServers() {
        if (ntpServers == null) {
            ntpServers = new ArrayList<NtpServerType>();
        }
        return this.ntpServers;
    }

    public boolean isEnableNtp() {
        if (enableNtp == null) {
            // For an absent attribute, BooleanAdapter parses the default from the string false,
            // the same conversion XML input gets.
            return new BooleanAdapter().unmarshal("false");
        } else {
            return enableNtp;
        }
    }

    public void setEnableNtp(Boolean value) {
        this.enableNtp = value;
    }

    public NtpVersionType getNtpVersion() {
        if (ntpVersion == null) {
            // An absent attribute defaults to version three; setNtpVersion(null) restores this
            // default.
            return NtpVersionType.THREE;
        } else {
            return ntpVersion;
        }
    }

    public void setNtpVersion(NtpVersionType value) {
        this.ntpVersion = value;
    }

    public long getSynchIntervalMinutes() {
        if (synchIntervalMinutes == null) {
            // For an absent attribute, LongAdapter parses the string 30 as the default interval in
            // minutes.
            return new LongAdapter().unmarshal("30");
        } else {
            return synchIntervalMinutes;
        }
    }

    public void setSynchIntervalMinutes(Long value) {
        this.synchIntervalMinutes = value;
    }

}

/*
 * Holds a time policy's configuration: a required NTP settings element plus four optional string
 * attributes for notices, date-time and time zone. Values pass through unchanged, and each getter
 * returns null for an attribute absent from the XML.
 */
package com.ibm.mesa.jaxb.time_settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigType", propOrder = {"ntpConfig"})
public class ConfigType {

    // required=true shapes the generated schema; this class does not check that ntpConfig is
    // non-null.
    @XmlElement(required = true)
    protected NtpConfigType ntpConfig;
    // On unmarshal, NormalizedStringAdapter turns tabs, carriage returns and line feeds into
    // spaces. dateTime and timeZone lack the adapter and keep such characters as read.
    @XmlAttribute(name = "warningNotice")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String warningNotice;
    @XmlAttribute(name = "dateTime")
    protected String dateTime;
    @XmlAttribute(name = "rebootNotice")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String rebootNotice;
    @XmlAttribute(name = "timeZone")
    protected String timeZone;

    public NtpConfigType getNtpConfig() {
        return ntpConfig;
    }

    public void setNtpConfig(NtpConfigType value) {
        this.ntpConfig = value;
    }

    public String getWarningNotice() {
        return warningNotice;
    }

    public void setWarningNotice(String value) {
        this.warningNotice = value;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String value) {
        this.dateTime = value;
    }

    public String getRebootNotice() {
        return rebootNotice;
    }

    public void setRebootNotice(String value) {
        this.rebootNotice = value;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String value) {
        this.timeZone = value;
    }

}

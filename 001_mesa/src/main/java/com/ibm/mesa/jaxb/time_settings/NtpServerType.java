/*
 * Binds one NTP server entry held in a single ntpServer attribute. When it is read from XML,
 * NormalizedStringAdapter turns tabs and line breaks into spaces.
 */
package com.ibm.mesa.jaxb.time_settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NtpServerType")
public class NtpServerType {

    @XmlAttribute(name = "ntpServer")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String ntpServer;

    public String getNtpServer() {
        return ntpServer;
    }

    /**
     * There is no validation: any string, including null, is stored as given.
     */
    public void setNtpServer(String value) {
        this.ntpServer = value;
    }

}

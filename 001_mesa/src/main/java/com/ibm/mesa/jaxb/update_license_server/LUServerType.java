package com.ibm.mesa.jaxb.update_license_server;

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
 * <p>Java class for LUServerType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LUServerType")
public class LUServerType
    extends NamedEntityType
{

    /**
     * Missing attributes stay null in these fields and are left out on marshal. Several getters
     * below substitute defaults, so a getter never shows whether the attribute was actually
     * written.
     */
    @XmlAttribute(name = "Enabled")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enabled;
    /**
     * The attribute is written as the constant's XmlEnumValue text, for example trust-all, not as
     * its Java name.
     */
    @XmlAttribute(name = "TrustLevel")
    protected AuthenticationTrustType trustLevel;
    @XmlAttribute(name = "HostName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String hostName;
    /**
     * The port is not range-checked here, and getPort falls back to 443 when the attribute is
     * missing.
     */
    @XmlAttribute(name = "Port")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long port;
    /**
     * Cert has no adapter, so its text is kept as read with no whitespace normalizing.
     */
    @XmlAttribute(name = "Cert")
    protected String cert;
    @XmlAttribute(name = "UseProxy")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean useProxy;
    @XmlAttribute(name = "ProxyHost")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String proxyHost;
    @XmlAttribute(name = "ProxyPort")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long proxyPort;
    @XmlAttribute(name = "UseProxyAuth")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean useProxyAuth;
    @XmlAttribute(name = "ProxyUser")
    protected String proxyUser;
    @XmlAttribute(name = "ProxyPwd")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String proxyPwd;
    /**
     * Priority is marked required, but no default exists: getPriority returns null when the
     * attribute is missing, so callers must handle that case.
     */
    @XmlAttribute(name = "Priority", required = true)
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long priority;
    /**
     * NoDelete and NoEdit carry no boolean schema type annotation, unlike the other flags; their
     * getters still default them to false.
     */
    @XmlAttribute(name = "NoDelete")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    protected Boolean noDelete;
    @XmlAttribute(name = "NoEdit")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    protected Boolean noEdit;

    /**
     * Gets the value of the enabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isEnabled() {
        // Enabled is the only flag here that defaults to true, so a server entry with no Enabled
        // attribute counts as enabled.
        if (enabled == null) {
            return new BooleanAdapter().unmarshal("true");
        } else {
            return enabled;
        }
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
     * Gets the value of the trustLevel property.
     * 
     * @return
     *     possible object is
     *     {@link AuthenticationTrustType }
     *     
     */
    public AuthenticationTrustType getTrustLevel() {
        // A missing TrustLevel reads as EXPLICIT_TRUST_IBM_XPU. Setting null brings back that
        // default on read rather than returning null.
        if (trustLevel == null) {
            return AuthenticationTrustType.EXPLICIT_TRUST_IBM_XPU;
        } else {
            return trustLevel;
        }
    }

    /**
     * Sets the value of the trustLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthenticationTrustType }
     *     
     */
    public void setTrustLevel(AuthenticationTrustType value) {
        this.trustLevel = value;
    }

    /**
     * Gets the value of the hostName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Sets the value of the hostName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

    /**
     * Gets the value of the port property.
     *
     * @return
     *     possible object is
     *     {@link long }
     *
     */
    public long getPort() {
        if (port == null) {
            // The text 443 is parsed by the same adapter as a written Port, so a missing port and
            // an explicit 443 read the same.
            return new LongAdapter().unmarshal("443");
        } else {
            return port;
        }
    }

    /**
     * Sets the value of the port property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setPort(Long value) {
        this.port = value;
    }

    /**
     * Gets the value of the cert property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCert() {
        return cert;
    }

    /**
     * Sets the value of the cert property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCert(String value) {
        this.cert = value;
    }

    /**
     * Gets the value of the useProxy property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUseProxy() {
        // A missing UseProxy, UseProxyAuth, NoDelete or NoEdit attribute is read as false.
        if (useProxy == null) {
            return new BooleanAdapter().unmarshal("false");
        } else {
            return useProxy;
        }
    }

    /**
     * Sets the value of the useProxy property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseProxy(Boolean value) {
        this.useProxy = value;
    }

    /**
     * Gets the value of the proxyHost property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProxyHost() {
        return proxyHost;
    }

    /**
     * Sets the value of the proxyHost property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProxyHost(String value) {
        this.proxyHost = value;
    }

    /**
     * Gets the value of the proxyPort property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getProxyPort() {
        // ProxyPort has no default, unlike Port, so null here means the attribute was not set.
        return proxyPort;
    }

    /**
     * Sets the value of the proxyPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setProxyPort(Long value) {
        this.proxyPort = value;
    }

    /**
     * Gets the value of the useProxyAuth property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUseProxyAuth() {
        if (useProxyAuth == null) {
            return new BooleanAdapter().unmarshal("false");
        } else {
            return useProxyAuth;
        }
    }

    /**
     * Sets the value of the useProxyAuth property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseProxyAuth(Boolean value) {
        this.useProxyAuth = value;
    }

    /**
     * Gets the value of the proxyUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProxyUser() {
        return proxyUser;
    }

    /**
     * Sets the value of the proxyUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProxyUser(String value) {
        this.proxyUser = value;
    }

    /**
     * Gets the value of the proxyPwd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProxyPwd() {
        return proxyPwd;
    }

    /**
     * Sets the value of the proxyPwd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProxyPwd(String value) {
        this.proxyPwd = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPriority(Long value) {
        this.priority = value;
    }

    /**
     * Gets the value of the noDelete property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNoDelete() {
        if (noDelete == null) {
            return new BooleanAdapter().unmarshal("false");
        } else {
            return noDelete;
        }
    }

    /**
     * Sets the value of the noDelete property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNoDelete(Boolean value) {
        this.noDelete = value;
    }

    /**
     * Gets the value of the noEdit property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNoEdit() {
        if (noEdit == null) {
            return new BooleanAdapter().unmarshal("false");
        } else {
            return noEdit;
        }
    }

    /**
     * Sets the value of the noEdit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNoEdit(Boolean value) {
        this.noEdit = value;
    }

}

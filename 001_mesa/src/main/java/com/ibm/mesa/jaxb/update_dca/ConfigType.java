package com.ibm.mesa.jaxb.update_dca;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ConfigType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigType")
public class ConfigType {

    /**
     * Every attribute here is optional and stays null when missing from the XML. JAXB leaves null
     * fields out when marshalling, so calling a setter with null removes that attribute.
     */
    @XmlAttribute(name = "EnableAutoUpdate")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enableAutoUpdate;
    @XmlAttribute(name = "EnableWeblearn")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enableWeblearn;
    @XmlAttribute(name = "EnableIprAutoUpdate")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enableIprAutoUpdate;
    @XmlAttribute(name = "EnableIprFeedback")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enableIprFeedback;
    @XmlAttribute(name = "EnableIprLookup")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean enableIprLookup;
    @XmlAttribute(name = "IncludeIprInfo")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean includeIprInfo;
    @XmlAttribute(name = "UseProxy")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean useProxy;
    /**
     * A normalized-string attribute has its tab, carriage return and line feed characters replaced
     * by spaces when read, so the stored host can differ from the raw document text.
     */
    @XmlAttribute(name = "ProxyHost")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String proxyHost;
    /**
     * No default applies here: getProxyPort returns null when the attribute is missing, unlike the
     * boolean proxy flags, which fall back to false.
     */
    @XmlAttribute(name = "ProxyPort")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long proxyPort;
    @XmlAttribute(name = "UseProxyAuth")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean useProxyAuth;
    /**
     * ProxyUser has no normalizing adapter, unlike ProxyHost and ProxyPwd, so any whitespace
     * characters in the user name are kept exactly as read.
     */
    @XmlAttribute(name = "ProxyUser")
    protected String proxyUser;
    @XmlAttribute(name = "ProxyPwd")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String proxyPwd;

    /**
     * Gets the value of the enableAutoUpdate property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableAutoUpdate() {
        // The five Enable flags return Boolean and give null when the attribute is missing, so
        // callers must tell "unset" apart from false themselves.
        return enableAutoUpdate;
    }

    /**
     * Sets the value of the enableAutoUpdate property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableAutoUpdate(Boolean value) {
        this.enableAutoUpdate = value;
    }

    /**
     * Gets the value of the enableWeblearn property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableWeblearn() {
        return enableWeblearn;
    }

    /**
     * Sets the value of the enableWeblearn property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableWeblearn(Boolean value) {
        this.enableWeblearn = value;
    }

    /**
     * Gets the value of the enableIprAutoUpdate property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableIprAutoUpdate() {
        return enableIprAutoUpdate;
    }

    /**
     * Sets the value of the enableIprAutoUpdate property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableIprAutoUpdate(Boolean value) {
        this.enableIprAutoUpdate = value;
    }

    /**
     * Gets the value of the enableIprFeedback property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableIprFeedback() {
        return enableIprFeedback;
    }

    /**
     * Sets the value of the enableIprFeedback property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableIprFeedback(Boolean value) {
        this.enableIprFeedback = value;
    }

    /**
     * Gets the value of the enableIprLookup property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableIprLookup() {
        return enableIprLookup;
    }

    /**
     * Sets the value of the enableIprLookup property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableIprLookup(Boolean value) {
        this.enableIprLookup = value;
    }

    /**
     * Gets the value of the includeIprInfo property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isIncludeIprInfo() {
        // A missing attribute is read as the text false, passed through the same adapter as a
        // written value. Unset and explicitly false therefore look the same to callers, and the
        // primitive return type can never carry null.
        if (includeIprInfo == null) {
            return new BooleanAdapter().unmarshal("false");
        } else {
            return includeIprInfo;
        }
    }

    /**
     * Sets the value of the includeIprInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIncludeIprInfo(Boolean value) {
        this.includeIprInfo = value;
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
        // This uses the same defaulting as IncludeIprInfo: a missing UseProxy counts as false, and
        // the getter cannot show whether the attribute was written.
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
        // Passing null drops the attribute, and later reads fall back to the false default instead
        // of returning null.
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
        // A missing UseProxyAuth is read as false, parsed through the same adapter as a written
        // value.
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

}

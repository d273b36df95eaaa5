package com.ibm.mesa.jaxb.management_network;

import com.ibm.mesa.jaxb.BooleanAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for  DNSType  complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DNSType", propOrder = { "servers", "autoAssigned",
                "searchDomains" })
public class DNSType {

    // Servers is optional, so getServers returns null when the element is absent. Each of its
    // three addresses is optional on its own.
    @XmlElement(name = "Servers")
    protected DNSType.Servers servers;
    // JAXB applies defaultValue only when AutoAssigned is present but empty; a missing element
    // leaves the field null. type = String.class names the XML-side type that BooleanAdapter
    // converts from.
    @XmlElement(name = "AutoAssigned", type = String.class, defaultValue = "true")
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean autoAssigned;
    @XmlElement(name = "SearchDomain")
    protected List<SearchDomainType> searchDomains;

    /**
     * Gets the value of the servers property.
     * 
     * @return possible object is {@link DNSType.Servers }
     */
    public DNSType.Servers getServers() {
        return servers;
    }

    /**
     * Sets the value of the servers property.
     * 
     * @param value allowed object is {@link DNSType.Servers }
     */
    public void setServers(DNSType.Servers value) {
        this.servers = value;
    }

    /**
     * Gets the value of the autoAssigned property.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isAutoAssigned() {
        // This returns the raw field with no default substituted, so callers must handle null.
        return autoAssigned;
    }

    /**
     * Sets the value of the autoAssigned property.
     * 
     * @param value allowed object is {@link Boolean }
     */
    public void setAutoAssigned(Boolean value) {
        this.autoAssigned = value;
    }

    /**
     * Gets the value of the searchDomains list of properties.
     */
    public List<SearchDomainType> getSearchDomains() {
        // The list is created lazily and returned live, with no setter; add search domains through
        // it. An empty list writes no SearchDomain element.
        if (searchDomains == (null)) {
            searchDomains = new ArrayList<SearchDomainType>();
        }
        return this.searchDomains;
    }

    /**
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Servers {

        /**
         * The server addresses are kept as normalized strings; no address format is checked here.
         */
        @XmlAttribute(name = "PrimaryDNS")
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected String primaryDNS;
        @XmlAttribute(name = "SecondaryDNS")
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected String secondaryDNS;
        @XmlAttribute(name = "TertiaryDNS")
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected String tertiaryDNS;

        /**
         * Gets the value of the primaryDNS property.
         * 
         * @return possible object is {@link String }
         */
        public String getPrimaryDNS() {
            return primaryDNS;
        }

        /**
         * Sets the value of the primaryDNS property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setPrimaryDNS(String value) {
            this.primaryDNS = value;
        }

        /**
         * Gets the value of the secondaryDNS property.
         * 
         * @return possible object is {@link String }
         */
        public String getSecondaryDNS() {
            return secondaryDNS;
        }

        /**
         * Sets the value of the secondaryDNS property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setSecondaryDNS(String value) {
            this.secondaryDNS = value;
        }

        /**
         * Gets the value of the tertiaryDNS property.
         * 
         * @return possible object is {@link String }
         */
        public String getTertiaryDNS() {
            return tertiaryDNS;
        }

        /**
         * Sets the value of the tertiaryDNS property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setTertiaryDNS(String value) {
            this.tertiaryDNS = value;
        }

    }

}

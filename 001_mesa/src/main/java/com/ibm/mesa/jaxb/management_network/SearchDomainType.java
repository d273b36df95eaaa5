/*
 * Binds one DNS search domain. Both attributes are optional and whitespace-normalized, and with no
 * accessors the protected fields are the only members that hold them.
 */
package com.ibm.mesa.jaxb.management_network;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for SearchDomainType complex type: one DNS search domain. The servlet reads and
 * writes both fields through its JSON field lists, so there are no accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchDomainType")
public class SearchDomainType {

    /**
     * Optional, so an element without Id or DomainName unmarshals with that field null. Tabs and
     * line breaks in either become spaces.
     */
    @XmlAttribute(name = "Id")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "DomainName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String domainName;

}

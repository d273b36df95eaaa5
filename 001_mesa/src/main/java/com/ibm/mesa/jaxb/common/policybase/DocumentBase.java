/*
 * Base binding of every policy document. Any attribute on the element that no mapped field claims
 * lands in otherAttributes, keyed by its qualified name, and JAXB writes that map back out on
 * marshal. @XmlSeeAlso pulls PolicyBase into any JAXBContext built from this class.
 */
package com.ibm.mesa.jaxb.common.policybase;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for DocumentBase complex type, the base of every policy document.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentBase", namespace = "http://www.iss.net/cml/Core/DocumentBase")
@XmlSeeAlso({
    // Listing the subclass here lets a context created only from DocumentBase bind PolicyBase
    // elements too.
    PolicyBase.class
})
public class DocumentBase {

    // Root attributes that no class declares (such as version) are kept here, so a load and save
    // writes them back unchanged.
    @XmlAnyAttribute
    protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the attributes of the root element that no field binds.
     * 
     * @return
     *     the live map, never null
     */
    public Map<QName, String> getOtherAttributes() {
        // Returns the map itself, not a copy, so attributes a caller adds or removes here are the
        // ones marshalled.
        return otherAttributes;
    }

}

package com.ibm.mesa.jaxb.lmilinksset;

import com.ibm.mesa.jaxb.lmilinks.LinkGroupsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for AgentInfoType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AgentInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.iss.net/cml/CommonDocuments/LmiLinks}policy" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lastContact" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentInfoType", propOrder = {
    "policy"
})
public class AgentInfoType {

    // The policy element is in the LmiLinks namespace, not this package's LmiLinksSet namespace.
    // Without this override, a policy child in the other namespace would not bind on read and
    // would be lost.
    @XmlElement(namespace = "http://www.iss.net/cml/CommonDocuments/LmiLinks")
    protected LinkGroupsType policy;
    @XmlAttribute(name = "name")
    protected String name;
    // As an xs:dateTime, lastContact keeps the fields exactly as parsed, including an absent
    // timezone. It is not normalised to a Date.
    @XmlAttribute(name = "lastContact")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastContact;

    /**
     * Gets the value of the policy property.
     * 
     * @return possible object is {@link LinkGroupsType }
     * 
     */
    public LinkGroupsType getPolicy() {
        // Null when the optional policy element was absent.
        return policy;
    }

    /**
     * Sets the value of the policy property.
     * 
     * @param value allowed object is {@link LinkGroupsType }
     * 
     */
    public void setPolicy(LinkGroupsType value) {
        this.policy = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the lastContact property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getLastContact() {
        // Null when the lastContact attribute was missing. A null value writes no attribute on
        // output.
        return lastContact;
    }

    /**
     * Sets the value of the lastContact property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setLastContact(XMLGregorianCalendar value) {
        this.lastContact = value;
    }

}

package com.ibm.mesa.jaxb.lmilinks;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for LinksType.
 * <p>
 * <pre>
 * &lt;complexType name="LinksType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="link" type="LinkType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="displayString" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinksType", propOrder = {"links"})
@XmlSeeAlso({
        // Listing the subclasses makes the context know them. An instance of either placed where
        // LinksType is expected then marshals with an xsi:type naming its own type.
        WebServiceLinksType.class,
        NotificationLinksType.class
})
public class LinksType {

    // The schema requires at least one link, but nothing here enforces it. An empty list marshals
    // with no link elements and yields a document the schema rejects.
    @XmlElement(name = "link", required = true)
    protected List<LinkType> links;
    @XmlAttribute(name = "displayString")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String displayString;

    /**
     * Gets the value of the links property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the links property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLinks().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinkType }
     */
    public List<LinkType> getLinks() {
        // The list is created on first call, so the result is never null. Entries added to it
        // appear in the object directly.
        if (links == null) {
            links = new ArrayList<>();
        }
        return this.links;
    }

    /**
     * Gets the value of the displayString property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDisplayString() {
        return displayString;
    }

    /**
     * Sets the value of the displayString property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDisplayString(String value) {
        this.displayString = value;
    }

}

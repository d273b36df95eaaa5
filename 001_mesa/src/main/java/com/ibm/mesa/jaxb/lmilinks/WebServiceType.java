package com.ibm.mesa.jaxb.lmilinks;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WebServiceType.
 * <p>
 * <pre>
 * &lt;complexType name="WebServiceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="webservice" type="WebServiceLinksType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebServiceType", propOrder = {"webservices"})
public class WebServiceType {

    // The schema requires at least one webservice element. An empty list marshals with none.
    @XmlElement(name = "webservice", required = true)
    protected List<WebServiceLinksType> webservices;

    /**
     * Gets the value of the webservices property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the webservices property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWebservices().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WebServiceLinksType }
     */
    public List<WebServiceLinksType> getWebservices() {
        // The list is created on first call, so this never returns null. Changes to it go straight
        // into the object.
        if (webservices == null) {
            webservices = new ArrayList<>();
        }
        return this.webservices;
    }

}

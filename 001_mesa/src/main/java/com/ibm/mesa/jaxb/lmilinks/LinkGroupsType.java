package com.ibm.mesa.jaxb.lmilinks;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LinkGroupsType.
 * <p>
 * <pre>
 * &lt;complexType name="LinkGroupsType">
 *   &lt;complexContent>
 *     &lt;extension base="policy-base">
 *       &lt;sequence>
 *         &lt;element name="lmi" type="LinksType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="phonehome" type="LinksType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="notifications" type="NotificationType" minOccurs="0"/>
 *         &lt;element name="service" type="LinksType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="webservices" type="WebServiceType" minOccurs="0"/>
 *         &lt;element name="certificate" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkGroupsType", propOrder = {"lmis", "phonehomes", "notifications", "services", "webservices", "certificates"})
public class LinkGroupsType
        extends PolicyBase {

    // Each repeated element becomes one list entry, kept in document order. The field stays null
    // until unmarshalling fills it or a getter creates it.
    @XmlElement(name = "lmi")
    protected List<LinksType> lmis;
    @XmlElement(name = "phonehome")
    protected List<LinksType> phonehomes;
    // With no XmlElement, the element name defaults to the field name. Renaming this field
    // therefore renames the XML element "notifications".
    protected NotificationType notifications;
    @XmlElement(name = "service")
    protected List<LinksType> services;
    // The element name comes from the field name, so renaming this field changes the XML element
    // "webservices".
    protected WebServiceType webservices;
    // The text of each certificate element becomes one String entry, and an empty list writes no
    // certificate elements.
    @XmlElement(name = "certificate")
    protected List<String> certificates;

    /**
     * Gets the value of the lmis property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lmis property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLmis().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinksType }
     */
    public List<LinksType> getLmis() {
        // The list is created on first call, so this never returns null. An absent element and an
        // empty list therefore look the same to callers.
        if (lmis == null) {
            lmis = new ArrayList<>();
        }
        return this.lmis;
    }

    /**
     * Gets the value of the phonehomes property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the phonehomes property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPhonehomes().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinksType }
     */
    public List<LinksType> getPhonehomes() {
        if (phonehomes == null) {
            phonehomes = new ArrayList<>();
        }
        return this.phonehomes;
    }

    /**
     * Gets the value of the notifications property.
     *
     * @return possible object is
     *         {@link NotificationType }
     */
    public NotificationType getNotifications() {
        // This is null when the notifications element is absent. There is no lazy default as there
        // is for the list properties.
        return notifications;
    }

    /**
     * Sets the value of the notifications property.
     *
     * @param value allowed object is
     *              {@link NotificationType }
     */
    public void setNotifications(NotificationType value) {
        this.notifications = value;
    }

    /**
     * Gets the value of the services property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the services property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServices().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinksType }
     */
    public List<LinksType> getServices() {
        if (services == null) {
            services = new ArrayList<>();
        }
        return this.services;
    }

    /**
     * Gets the value of the webservices property.
     *
     * @return possible object is
     *         {@link WebServiceType }
     */
    public WebServiceType getWebservices() {
        // This is null when the webservices element is absent.
        return webservices;
    }

    /**
     * Sets the value of the webservices property.
     *
     * @param value allowed object is
     *              {@link WebServiceType }
     */
    public void setWebservices(WebServiceType value) {
        this.webservices = value;
    }

    /**
     * Gets the value of the certificates property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the certificates property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCertificates().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getCertificates() {
        if (certificates == null) {
            certificates = new ArrayList<>();
        }
        return this.certificates;
    }

}

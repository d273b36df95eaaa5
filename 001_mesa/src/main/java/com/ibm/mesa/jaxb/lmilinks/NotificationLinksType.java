package com.ibm.mesa.jaxb.lmilinks;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NotificationLinksType, the type of a notification element: a LinksType with nothing added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationLinksType")
public class NotificationLinksType extends LinksType {

}

package com.ibm.mesa.jaxb.lmilinks;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WebServiceLinksType, the type of a webservice element: a LinksType with nothing added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebServiceLinksType")
public class WebServiceLinksType extends LinksType {

}

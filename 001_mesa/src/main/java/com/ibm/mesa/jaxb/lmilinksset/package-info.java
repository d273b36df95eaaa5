/**
 * Puts this package's JAXB types in the LmiLinksSet namespace, qualifying local elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/CommonDocuments/LmiLinksSet", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.lmilinksset;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

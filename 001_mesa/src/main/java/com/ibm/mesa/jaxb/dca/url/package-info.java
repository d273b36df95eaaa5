/**
 * Qualified form puts nested elements such as categories, group and category in this package's
 * namespace, not just the root.
 */
@XmlSchema(namespace = "http://update.xforce-security.com/definitions/version6/url_classification", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.dca.url;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

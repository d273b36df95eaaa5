/**
 * Puts this package's classes in one namespace with qualified element names.
 */
@XmlSchema(namespace = "http://www.iss.net/proventiaSensorPolicyInfo", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.spi;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Places this package's types in the management_network namespace and qualifies their local
 * elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/management_network", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.management_network;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Sets addr_host as the package's default namespace and qualifies local elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/addr_host", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.addr_host;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

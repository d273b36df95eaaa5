/**
 * Sets addr_mask as the package's default namespace and qualifies local elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/addr_mask", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.addr_mask;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

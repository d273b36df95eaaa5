/**
 * Sets addr_range as the package's default namespace, so local elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/addr_range", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.addr_range;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

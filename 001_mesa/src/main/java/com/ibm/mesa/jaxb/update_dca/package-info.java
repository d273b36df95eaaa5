/**
 * Places this package's XML types and elements in the update_dca namespace, with qualified element
 * names.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/update_dca", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.update_dca;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

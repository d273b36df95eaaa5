/**
 * Sets update_xforce as this package's default namespace, with elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/update_xforce", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.update_xforce;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

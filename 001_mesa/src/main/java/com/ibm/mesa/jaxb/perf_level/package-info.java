/**
 * Sets this package's schema namespace and makes its elements namespace-qualified in XML.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/perf_level", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.perf_level;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

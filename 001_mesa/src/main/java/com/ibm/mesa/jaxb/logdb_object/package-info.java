/**
 * Places this package's types in the logdb namespace and qualifies their local elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/responses/logdb", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.logdb_object;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

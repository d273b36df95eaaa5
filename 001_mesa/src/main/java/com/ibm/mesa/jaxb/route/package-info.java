/**
 * Gives route bindings their namespace, with elements written namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/route", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.route;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Puts this package's classes in the time namespace with qualified element names.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/time", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.time_settings;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

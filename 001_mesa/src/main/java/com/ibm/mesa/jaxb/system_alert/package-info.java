/**
 * Places this package's classes in the system alert namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/system_alerts", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.system_alert;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Makes elements in this package default to the update_scheduled_install namespace,
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/update_scheduled_install", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.update_scheduled_install;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

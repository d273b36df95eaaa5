/**
 * Places this package's XML types and elements in the update_license_server namespace; local
 * element names are namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/update_license_server", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.update_license_server;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

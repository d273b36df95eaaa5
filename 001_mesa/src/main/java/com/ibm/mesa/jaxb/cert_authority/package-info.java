/**
 * Puts this package's XML types and elements in the cert_authority namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/cert_authority", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.cert_authority;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

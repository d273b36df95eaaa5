/**
 * Puts this package's XML types in the PolicyCommon namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/Core/PolicyCommon", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.common.cml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Sets address_collection as the package's default namespace, so local elements are
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/address_collection", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.address_collection;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

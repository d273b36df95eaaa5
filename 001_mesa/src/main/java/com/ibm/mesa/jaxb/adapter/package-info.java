/**
 * Binds the package's classes to the adapter namespace with qualified elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/adapter", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.adapter;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

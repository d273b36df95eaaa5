/**
 * Puts this package's types in the device-params namespace, with qualified child elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/device_params", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.device_param;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

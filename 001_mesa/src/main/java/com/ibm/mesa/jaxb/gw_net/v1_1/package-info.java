/**
 * Puts this package's classes in the gw_net namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/gw_net", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.gw_net.v1_1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Binds this package's JAXB types to the SNMP responses namespace, with local elements written
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/responses/snmp", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.snmp_object;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

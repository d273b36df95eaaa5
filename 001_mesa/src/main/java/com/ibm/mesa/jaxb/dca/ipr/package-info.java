/**
 * Puts this package's elements in the ipr_classification namespace; QUALIFIED makes local child
 * elements namespace-qualified too.
 */
@XmlSchema(namespace = "http://update.xforce-security.com/definitions/version6/ipr_classification", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.dca.ipr;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

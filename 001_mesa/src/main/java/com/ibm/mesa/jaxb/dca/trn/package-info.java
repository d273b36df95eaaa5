/**
 * Puts this package's elements in the sca_translations namespace; QUALIFIED makes local child
 * elements namespace-qualified too.
 */
@XmlSchema(namespace = "http://update.xforce-security.com/definitions/version6/sca_translations", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.dca.trn;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

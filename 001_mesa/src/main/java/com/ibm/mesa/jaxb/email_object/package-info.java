/**
 * Puts this package's types in the email-responses namespace, with qualified child elements.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/responses/email", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.email_object;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Binds this package to its rsyslog namespace, qualifying the elements it maps.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/responses/rsyslog", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.rsyslog_object;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

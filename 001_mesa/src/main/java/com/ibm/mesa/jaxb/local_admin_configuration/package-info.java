/**
 * Maps this package to the local_admin_configuration namespace, and local elements such as
 * jvm-options are namespace-qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/local_admin_configuration", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.local_admin_configuration;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

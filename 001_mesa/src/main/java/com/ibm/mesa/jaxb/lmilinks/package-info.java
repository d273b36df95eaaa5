/**
 * Puts this package's classes in the LmiLinks namespace, so local elements must be qualified.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/CommonDocuments/LmiLinks", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.mesa.jaxb.lmilinks;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

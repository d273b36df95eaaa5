/**
 * Puts this package's XML types in the mesa common namespace, leaving element form unset.
 */
@XmlSchema(namespace = "http://www.iss.net/cml/mesa/common")
package com.ibm.mesa.jaxb.common.mesa;

import javax.xml.bind.annotation.XmlSchema;

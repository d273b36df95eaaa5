package com.ibm.mesa.jaxb.common.policybase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyIdentifierBase complex type. Only the ObjectFactory creates it.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyIdentifierBase", namespace = "http://www.iss.net/cml/Core/PolicyBase")
public class PolicyIdentifierBase {

}

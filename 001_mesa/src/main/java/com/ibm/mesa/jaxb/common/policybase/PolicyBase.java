package com.ibm.mesa.jaxb.common.policybase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyBase complex type, the superclass of every policy root.
 * 
 * <p>It declares no field: JaxbValidator checks every root on each save, so any required field
 * here would refuse every document without it.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyBase", namespace = "http://www.iss.net/cml/Core/PolicyBase")
public class PolicyBase extends DocumentBase {

}

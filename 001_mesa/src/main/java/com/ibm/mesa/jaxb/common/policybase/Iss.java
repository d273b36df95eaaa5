package com.ibm.mesa.jaxb.common.policybase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the iss element, a member of the iss-base substitution group, so its type
 * derives from IssBaseType. Only the ObjectFactory creates it.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Iss", namespace = "http://www.iss.net")
public class Iss extends IssBaseType {

}

/*
 * Empty JAXB binding of the iss-base type. Its @XmlSeeAlso adds the Iss subclass to any
 * JAXBContext built from this class, so that subclass binds without being named separately.
 */
package com.ibm.mesa.jaxb.common.policybase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IssBaseType complex type, the type of the iss-base element. Only the
 * ObjectFactory creates it.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IssBaseType", namespace = "http://www.iss.net")
@XmlSeeAlso({
    Iss.class
})
public class IssBaseType {

}

package com.ibm.mesa.jaxb.common.cml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrderedReadOnlyNameValuePairList complex type. Only the ObjectFactory of this package creates it.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderedReadOnlyNameValuePairList")
public class OrderedReadOnlyNameValuePairList {

}

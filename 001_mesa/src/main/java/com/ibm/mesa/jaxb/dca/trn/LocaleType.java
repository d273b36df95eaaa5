package com.ibm.mesa.jaxb.dca.trn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for locale_type complex type, one locale element. No code reads its content.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "locale_type")
public class LocaleType {

}

package com.ibm.mesa.jaxb.dca.trn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for translation_type complex type, one translation element. No code reads its content.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "translation_type")
public class TranslationType {

}

/*
 * Holds one tuning parameter as two required XML attributes, Key and Value, on top of the
 * inherited EntityType fields. Both are whitespace-normalized text. The getters and setters read
 * and write the fields directly, and the class checks nothing about either value.
 */
package com.ibm.mesa.jaxb.device_param;

import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for TuningParameterType complex type: one advanced tuning parameter, a key and
 * its value, both kept as text (a flag reads "true" or "false").
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TuningParameterType")
public class TuningParameterType
    extends EntityType
{

  /**
   * Key names the parameter. NormalizedStringAdapter turns tabs and line breaks in it into spaces
   * when it is read, so a key written across lines arrives with spaces.
   */
  @XmlAttribute(name = "Key", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  protected String key;
  /**
   * Value stays a String whatever the parameter means, so numbers and flags alike are held as
   * their literal text and any conversion is up to whoever reads getValue.
   */
  @XmlAttribute(name = "Value", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  protected String value;

  /**
   * Gets the value of the key property.
   * 
   * @return possible object is {@link String }
   */
  public String getKey()
  {
    return key;
  }

  /**
   * Sets the value of the key property.
   * 
   * @param value allowed object is {@link String }
   */
  public void setKey(String value)
  {
    this.key = value;
  }

  /**
   * Gets the value of the value property.
   * 
   * @return possible object is {@link String }
   */
  public String getValue()
  {
    return value;
  }

  /**
   * Sets the value of the value property.
   * 
   * @param value allowed object is {@link String }
   */
  public void setValue(String value)
  {
    this.value = value;
  }

}

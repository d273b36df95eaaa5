/*
 * Maps the two interface kinds, physical and vlan, to and from their XML strings.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InterfaceType")
@XmlEnum
public enum InterfaceType
{
  @XmlEnumValue("physical") PHYSICAL("physical"), @XmlEnumValue("vlan") VLAN("vlan");
  
  private final String value;
  
  InterfaceType(String v)
  {
    value = v;
  }
  
  public String value()
  {
    return value;
  }
  
  /**
   * Uses an exact, case-sensitive lookup, so any other string, including null, throws
   * IllegalArgumentException carrying that value.
   */
  public static InterfaceType fromValue(String v)
  {
    for (InterfaceType c : InterfaceType.values())
    {
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}

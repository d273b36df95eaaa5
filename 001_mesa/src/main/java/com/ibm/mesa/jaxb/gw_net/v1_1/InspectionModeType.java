/*
 * Maps the two inspection modes to and from their XML strings.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InspectionModeType")
@XmlEnum
public enum InspectionModeType
{
  @XmlEnumValue("inline") INLINE("inline"), @XmlEnumValue("simulation") SIMULATION("simulation");
  
  private final String value;
  
  InspectionModeType(String v)
  {
    value = v;
  }
  
  public String value()
  {
    return value;
  }
  
  /**
   * Compares case-sensitively against each constant's string, so an input such as Inline, or null,
   * matches nothing and throws IllegalArgumentException.
   */
  public static InspectionModeType fromValue(String v)
  {
    for (InspectionModeType c : InspectionModeType.values())
    {
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}

/*
 * Holds the device's general settings as three required XML attributes: host name, inspection mode
 * and the unanalyzed-policy choice. Each accessor passes its field through unchanged.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeneralType")
public class GeneralType
{
  
  /**
   * The host name is normalized on read, turning tabs and line breaks into spaces.
   */
  @XmlAttribute(name = "HostName", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String hostName;
  /**
   * Both enum attributes are mapped without adapters. InspectionModeType lists the allowed mode
   * strings, inline and simulation.
   */
  @XmlAttribute(name = "InspectionMode", required = true)
  protected InspectionModeType inspectionMode;
  @XmlAttribute(name = "UnanalyzedPolicy", required = true)
  protected UnanalyzedPolicyType unanalyzedPolicy;
  
  public String getHostName()
  {
    return hostName;
  }
  
  public void setHostName(String value)
  {
    this.hostName = value;
  }
  
  public InspectionModeType getInspectionMode()
  {
    return inspectionMode;
  }
  
  public void setInspectionMode(InspectionModeType value)
  {
    this.inspectionMode = value;
  }
  
  public UnanalyzedPolicyType getUnanalyzedPolicy()
  {
    return unanalyzedPolicy;
  }
  
  public void setUnanalyzedPolicy(UnanalyzedPolicyType value)
  {
    this.unanalyzedPolicy = value;
  }
  
}

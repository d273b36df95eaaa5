/*
 * Holds DNS client settings as XML attributes: whether configuration is automatic, the interface
 * to take it from, up to three server addresses, and the search domains. The class has no nested
 * elements, and each accessor reads or writes its field unchanged.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DNSType")
public class DNSType
{
  
  /**
   * Auto is the only required attribute, and the others stay null when absent. isAuto returns the
   * boxed value, so it is also null on a bean built by hand before setAuto is called.
   */
  @XmlAttribute(name = "Auto", required = true)
  @XmlJavaTypeAdapter(BooleanAdapter.class)
  @XmlSchemaType(name = "boolean")
  protected Boolean auto;
  /**
   * Each string attribute passes through the normalized-string adapter, so tabs and line breaks in
   * the XML read back as spaces.
   */
  @XmlAttribute(name = "AutoFromInterface")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String autoFromInterface;
  @XmlAttribute(name = "PrimaryServer")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String primaryServer;
  @XmlAttribute(name = "SecondaryServer")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String secondaryServer;
  @XmlAttribute(name = "TertiaryServer")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String tertiaryServer;
  /**
   * Search domains arrive as one string, and the class does no splitting, so any list separator is
   * left to the caller.
   */
  @XmlAttribute(name = "SearchDomains")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String searchDomains;
  
  public Boolean isAuto()
  {
    return auto;
  }
  
  public void setAuto(Boolean value)
  {
    this.auto = value;
  }
  
  public String getAutoFromInterface()
  {
    return autoFromInterface;
  }
  
  public void setAutoFromInterface(String value)
  {
    this.autoFromInterface = value;
  }
  
  public String getPrimaryServer()
  {
    return primaryServer;
  }
  
  public void setPrimaryServer(String value)
  {
    this.primaryServer = value;
  }
  
  public String getSecondaryServer()
  {
    return secondaryServer;
  }
  
  public void setSecondaryServer(String value)
  {
    this.secondaryServer = value;
  }
  
  public String getTertiaryServer()
  {
    return tertiaryServer;
  }
  
  public void setTertiaryServer(String value)
  {
    this.tertiaryServer = value;
  }
  
  public String getSearchDomains()
  {
    return searchDomains;
  }
  
  public void setSearchDomains(String value)
  {
    this.searchDomains = value;
  }
  
}

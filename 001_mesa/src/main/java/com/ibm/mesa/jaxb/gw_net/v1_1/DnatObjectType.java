/*
 * Describes one destination NAT rule as XML attributes added to the inherited entity data. It
 * holds a priority and an enabled flag, the match criteria (destination, mask or prefix, input
 * interface, protocol and port), and the translated destination and port. Accessors pass values
 * straight through with no defaults or checks, so optional fields stay null when their attributes
 * are absent.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DnatObjectType")
public class DnatObjectType
    extends EntityType
{
  
  /**
   * Numeric attributes go through LongAdapter and are kept as boxed Long, so a missing optional
   * port reads as null rather than zero.
   */
  @XmlAttribute(name = "Priority", required = true)
  @XmlJavaTypeAdapter(LongAdapter.class)
  protected Long priority;
  /**
   * Enabled, like Priority, Destination and XlatedDestination, is marked required in the binding.
   * The class itself does not enforce this, so a hand-built bean can hold null.
   */
  @XmlAttribute(name = "Enabled", required = true)
  @XmlJavaTypeAdapter(BooleanAdapter.class)
  @XmlSchemaType(name = "boolean")
  protected Boolean enabled;
  @XmlAttribute(name = "Destination", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String destination;
  @XmlAttribute(name = "MaskOrPrefix")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String maskOrPrefix;
  @XmlAttribute(name = "InputInterfaceUUID")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String inputInterfaceUUID;
  /**
   * Protocol maps to the ProtocolType enum with no adapter.
   */
  @XmlAttribute(name = "Protocol")
  protected ProtocolType protocol;
  @XmlAttribute(name = "Port")
  @XmlJavaTypeAdapter(LongAdapter.class)
  protected Long port;
  /**
   * The translated destination is required while the translated port is optional, and the class
   * fills in no port when XlatedPort is absent.
   */
  @XmlAttribute(name = "XlatedDestination", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String xlatedDestination;
  @XmlAttribute(name = "XlatedPort")
  @XmlJavaTypeAdapter(LongAdapter.class)
  protected Long xlatedPort;
  
  public Long getPriority()
  {
    return priority;
  }
  
  public void setPriority(Long value)
  {
    this.priority = value;
  }
  
  public Boolean isEnabled()
  {
    return enabled;
  }
  
  public void setEnabled(Boolean value)
  {
    this.enabled = value;
  }
  
  public String getDestination()
  {
    return destination;
  }
  
  public void setDestination(String value)
  {
    this.destination = value;
  }
  
  public String getMaskOrPrefix()
  {
    return maskOrPrefix;
  }
  
  public void setMaskOrPrefix(String value)
  {
    this.maskOrPrefix = value;
  }
  
  public String getInputInterfaceUUID()
  {
    return inputInterfaceUUID;
  }
  
  public void setInputInterfaceUUID(String value)
  {
    this.inputInterfaceUUID = value;
  }
  
  public ProtocolType getProtocol()
  {
    return protocol;
  }
  
  public void setProtocol(ProtocolType value)
  {
    this.protocol = value;
  }
  
  public Long getPort()
  {
    return port;
  }
  
  public void setPort(Long value)
  {
    this.port = value;
  }
  
  public String getXlatedDestination()
  {
    return xlatedDestination;
  }
  
  public void setXlatedDestination(String value)
  {
    this.xlatedDestination = value;
  }
  
  public Long getXlatedPort()
  {
    return xlatedPort;
  }
  
  public void setXlatedPort(Long value)
  {
    this.xlatedPort = value;
  }
  
}

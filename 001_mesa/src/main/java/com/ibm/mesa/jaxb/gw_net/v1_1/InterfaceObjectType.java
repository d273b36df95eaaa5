/*
 * Describes one network interface, adding to the inherited entity data. It has required IPv4 and
 * IPv6 child elements, plus attributes for name, label, enabled flag, interface type, VLAN id and
 * bonding details. Accessors pass values straight through with no checks, and an in-memory inUse
 * flag starts as false.
 */
package com.ibm.mesa.jaxb.gw_net.v1_1;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterfaceObjectType", propOrder = { "ipv4", "ipv6" })
public class InterfaceObjectType
    extends EntityType
{
  
  // propOrder puts Ipv4 before Ipv6 when marshalling. Both elements are required in the binding,
  // though the setters accept null.
  @XmlElement(name = "Ipv4", required = true)
  protected Ipv4ObjectType ipv4;
  @XmlElement(name = "Ipv6", required = true)
  protected Ipv6ObjectType ipv6;
  // Name, VlanId, BondingMode and BondedTo are optional and stay null when absent; Label, Enabled
  // and Type are required.
  @XmlAttribute(name = "Name")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String name;
  @XmlAttribute(name = "Label", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String label;
  @XmlAttribute(name = "Enabled", required = true)
  @XmlJavaTypeAdapter(BooleanAdapter.class)
  @XmlSchemaType(name = "boolean")
  protected Boolean enabled;
  // Type is the InterfaceType enum, physical or vlan. The class does not tie VlanId to the vlan
  // type, so the two are set independently.
  @XmlAttribute(name = "Type", required = true)
  protected InterfaceType type;
  // Unlike the other strings, VlanId has no normalizedString schema type, but it still passes
  // through the normalizing adapter on read.
  @XmlAttribute(name = "VlanId")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  protected String vlanId;
  @XmlAttribute(name = "BondingMode")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String bondingMode;
  @XmlAttribute(name = "BondedTo")
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String bondedTo;
  // Never read from or written to XML: GwNetServlet.markIfaceInUse works it out on each read.
  @XmlTransient
  protected Boolean inUse = false;
  
  public Ipv4ObjectType getIpv4()
  {
    return ipv4;
  }
  
  public void setIpv4(Ipv4ObjectType value)
  {
    this.ipv4 = value;
  }
  
  public Ipv6ObjectType getIpv6()
  {
    return ipv6;
  }
  
  public void setIpv6(Ipv6ObjectType value)
  {
    this.ipv6 = value;
  }
  
  public String getName()
  {
    return name;
  }
  
  public void setName(String value)
  {
    this.name = value;
  }
  
  public String getLabel()
  {
    return label;
  }
  
  public void setLabel(String value)
  {
    this.label = value;
  }
  
  public Boolean isEnabled()
  {
    return enabled;
  }
  
  public void setEnabled(Boolean value)
  {
    this.enabled = value;
  }
  
  public InterfaceType getType()
  {
    return type;
  }
  
  public void setType(InterfaceType value)
  {
    this.type = value;
  }
  
  public String getVlanId()
  {
    return vlanId;
  }
  
  public void setVlanId(String value)
  {
    this.vlanId = value;
  }
  
  public String getBondingMode()
  {
    return bondingMode;
  }
  
  public void setBondingMode(String value)
  {
    this.bondingMode = value;
  }
  
  public String getBondedTo()
  {
    return bondedTo;
  }
  
  public void setBondedTo(String value)
  {
    this.bondedTo = value;
  }
  
  // Unlike the other Boolean fields, this one starts as false rather than null. The field
  // initializer runs on construction, and unmarshalling never writes a transient field.
  public Boolean isInUse()
  {
    return inUse;
  }
  
  public void setInUse(Boolean value)
  {
    this.inUse = value;
  }
  
}

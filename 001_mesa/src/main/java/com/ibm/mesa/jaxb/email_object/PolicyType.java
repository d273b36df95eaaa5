package com.ibm.mesa.jaxb.email_object;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = { "emailObjects" })
public class PolicyType
    extends PolicyBase
{
  
  // Each EmailObject child element becomes one entry, filled through the field because of field
  // access.
  @XmlElement(name = "EmailObject")
  protected List<EmailObjectType> emailObjects;
  
  /**
   * Gets the live list of {@link EmailObjectType }
   * 
   * There is no <CODE>set</CODE> method for the EmailObject
   * property; the returned list is modified directly.
   * 
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getEmailObjects().add(newItem);
   * </pre>
   * 
   */
  public List<EmailObjectType> getEmailObjects()
  {
    // Lazily created, so a policy with no EmailObject elements returns an empty list, not null.
    if (emailObjects == null)
    {
      emailObjects = new ArrayList<EmailObjectType>();
    }
    return this.emailObjects;
  }
  
}

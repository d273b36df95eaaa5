package com.ibm.mesa.jaxb.device_param;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = { "tuningParameters" })
public class PolicyType
    extends PolicyBase
{
  
  // Each TuningParameter child element becomes one entry. Field access means JAXB reads and writes
  // this field, not the getter.
  @XmlElement(name = "TuningParameter")
  protected List<TuningParameterType> tuningParameters;
  
  /**
   * Gets the live list of {@link TuningParameterType }
   * 
   * There is no <CODE>set</CODE> method for the
   * TuningParameter property; the returned list is modified directly.
   * 
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getTuningParameters().add(newItem);
   * </pre>
   * 
   */
  public List<TuningParameterType> getTuningParameters()
  {
    // Created on first access, so a policy with no TuningParameter elements yields an empty list,
    // never null.
    if (tuningParameters == null)
    {
      tuningParameters = new ArrayList<TuningParameterType>();
    }
    return this.tuningParameters;
  }
  
}

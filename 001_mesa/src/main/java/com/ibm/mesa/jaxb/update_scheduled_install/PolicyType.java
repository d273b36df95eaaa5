package com.ibm.mesa.jaxb.update_scheduled_install;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Top level class for Scheduled_Install policy state.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {"scheduledInstalls"})
public class PolicyType extends PolicyBase {

  // Each <ScheduledInstall> child, in this package's namespace, becomes one list entry, kept in
  // document order; the element name is case-sensitive.
  @XmlElement(name = "ScheduledInstall")
  protected List<ScheduledInstallType> scheduledInstalls;

  /**
   * Gets the value of the scheduledInstalls property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the scheduledInstalls property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getScheduledInstalls().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ScheduledInstallType }
   *
   *
   * @return The value of the scheduledInstalls property.
   */
  public List<ScheduledInstallType> getScheduledInstalls() {
    // Created lazily so callers never see null; a policy with no ScheduledInstall children leaves
    // the field null until first read, and neither case writes any elements.
    if (scheduledInstalls == null) {
      scheduledInstalls = new ArrayList<ScheduledInstallType>();
    }
    return this.scheduledInstalls;
  }

}

/*
 * Binds one scheduled install as three required attributes. Type maps onto the UpdateTypeValue
 * enum through that enum's own JAXB binding, while Version and Time stay normalized strings. Only
 * getters exist, so this class never changes a value after unmarshalling.
 */
package com.ibm.mesa.jaxb.update_scheduled_install;

import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One scheduled install: which update (firmware or ipm), its version, and when to install it.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledInstallType")
public class ScheduledInstallType extends EntityType {

  /**
   * No adapter is given, so the attribute text must match one of UpdateTypeValue's bound names to
   * produce a constant.
   */
  @XmlAttribute(name = "Type", required = true)
  protected UpdateTypeValue type;
  /**
   * The version is kept as text, so comparing versions, for example "1.10" against "1.9", would
   * need a parse, since plain string order puts "1.10" first.
   */
  @XmlAttribute(name = "Version", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  protected String version;
  // Kept as text in the form yyyy-MM-dd'T'HH:mm:ss, e.g. 2030-01-15T02:00:00.
  @XmlAttribute(name = "Time", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  protected String time;

  /**
   * Gets the value of the type property.
   *
   * @return possible object is {@link UpdateTypeValue }
   */
  public UpdateTypeValue getType() {
    return type;
  }

  /**
   * Gets the value of the version property.
   *
   * @return possible object is {@link String }
   */
  public String getVersion() {
    return version;
  }

  /**
   * Gets the value of the time property.
   *
   * @return possible object is {@link String }
   */
  public String getTime() {
    return time;
  }

}

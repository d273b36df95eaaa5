package com.ibm.mesa.jaxb.update_xforce;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.LongAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for ConfigType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigType", propOrder = {"dailyFrequencySettings", "scheduleSettings"})
public class ConfigType {

  // propOrder writes DailyFrequencySettings before ScheduleSettings; either may be absent, and
  // then it reads back as null.
  @XmlElement(name = "DailyFrequencySettings")
  protected ConfigType.DailyFrequencySettings dailyFrequencySettings;
  @XmlElement(name = "ScheduleSettings")
  protected ConfigType.ScheduleSettings scheduleSettings;
  // Marked required, but nothing here rejects null; isEnableAutoCheck returns the boxed value, so
  // callers that unbox it must handle null.
  @XmlAttribute(name = "EnableAutoCheck", required = true)
  @XmlJavaTypeAdapter(BooleanAdapter.class)
  @XmlSchemaType(name = "boolean")
  protected Boolean enableAutoCheck;

  /**
   * Gets the value of the dailyFrequencySettings property.
   *
   * @return possible object is {@link ConfigType.DailyFrequencySettings }
   *
   */
  public ConfigType.DailyFrequencySettings getDailyFrequencySettings() {
    return dailyFrequencySettings;
  }

  /**
   * Sets the value of the dailyFrequencySettings property.
   *
   * @param value allowed object is {@link ConfigType.DailyFrequencySettings }
   *
   */
  public void setDailyFrequencySettings(ConfigType.DailyFrequencySettings value) {
    dailyFrequencySettings = value;
  }

  /**
   * Gets the value of the scheduleSettings property.
   *
   * @return possible object is {@link ConfigType.ScheduleSettings }
   *
   */
  public ConfigType.ScheduleSettings getScheduleSettings() {
    return scheduleSettings;
  }

  /**
   * Sets the value of the scheduleSettings property.
   *
   * @param value allowed object is {@link ConfigType.ScheduleSettings }
   *
   */
  public void setScheduleSettings(ConfigType.ScheduleSettings value) {
    scheduleSettings = value;
  }

  /**
   * Gets the value of the enableAutoCheck property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isEnableAutoCheck() {
    return enableAutoCheck;
  }

  /**
   * Sets the value of the enableAutoCheck property.
   *
   * @param value allowed object is {@link Boolean }
   *
   */
  public void setEnableAutoCheck(Boolean value) {
    enableAutoCheck = value;
  }

  /**
   * <p>
   * Java class for anonymous complex type.
   *
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class DailyFrequencySettings {

    /**
     * Kept boxed so an absent attribute stays distinct from an explicit value; a null is written
     * with no Interval attribute.
     */
    @XmlAttribute(name = "Interval")
    @XmlJavaTypeAdapter(LongAdapter.class)
    protected Long interval;

    /**
     * Gets the value of the interval property.
     *
     */
    public long getInterval() {
      // An absent Interval reads as the default, so this getter never returns null, and
      // setInterval(null) restores the default rather than storing zero.
      if (interval == null) {
        return new LongAdapter().unmarshal("60"); // defaults to 60
      } else {
        return interval;
      }
    }

    /**
     * Sets the value of the interval property.
     *
     */
    public void setInterval(Long value) {
      interval = value;
    }

  }


  /**
   * <p>
   * Java class for anonymous complex type.
   *
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class ScheduleSettings {

    /**
     * Day and Time are required attributes, yet both are plain fields with no checks; Time is kept
     * as the raw string, and its format is not checked here.
     */
    @XmlAttribute(name = "Day", required = true)
    protected DownloadDaysType day;
    @XmlAttribute(name = "Time", required = true)
    protected String time;

    /**
     * Gets the value of the day property.
     *
     * @return possible object is {@link DownloadDaysType }
     *
     */
    public DownloadDaysType getDay() {
      return day;
    }

    /**
     * Sets the value of the day property.
     *
     * @param value allowed object is {@link DownloadDaysType }
     *
     */
    public void setDay(DownloadDaysType value) {
      day = value;
    }

    /**
     * Gets the value of the time property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTime() {
      return time;
    }

    /**
     * Sets the value of the time property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTime(String value) {
      time = value;
    }

  }

}

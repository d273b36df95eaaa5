package com.ibm.mesa.feature.time_settings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains a list with all timezones 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AllTimeZoneType")
public class AllTimeZoneType {

    /**
     * Stays null until getTimeZoneList is first called.
     */
    protected List<TimeZoneType> data;
    
    /**
     * Gets the value of the data property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the data property.
     * </p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTimeZoneList().add(newItem);
     * </pre>
     * </p>
     * 
     * @return 
     *     list of timezones. 
     */
    public List<TimeZoneType> getTimeZoneList() {
        // Created on first access, so the getter never returns null and callers can add to it
        // straight away.
        if (data == null) {
            data = new ArrayList<TimeZoneType>();
        }
        return this.data;
    }     
}

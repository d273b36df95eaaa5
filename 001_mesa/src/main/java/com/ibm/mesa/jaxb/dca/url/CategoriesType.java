package com.ibm.mesa.jaxb.dca.url;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for categories_type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "categories_type", propOrder = {
    "groups"
})
public class CategoriesType {

    // Field access means JAXB fills this list directly, not through getGroups, so it stays null
    // when no group element is read. The XML element is named by the annotation, not by the field.
    @XmlElement(name = "group", required = true)
    protected List<GroupType> groups;

    /**
     * Gets the value of the groups property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groups property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link GroupType }
     * 
     * 
     */
    public List<GroupType> getGroups() {
        // Callers never get null here. An absent group list reads as an empty list, and items
        // added to it are the ones marshalled.
        if (groups == null) {
            groups = new ArrayList<GroupType>();
        }
        return this.groups;
    }

}

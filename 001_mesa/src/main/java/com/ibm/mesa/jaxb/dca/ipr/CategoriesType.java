package com.ibm.mesa.jaxb.dca.ipr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the categories_type Java content class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "categories_type", propOrder = { "categories" })
public class CategoriesType {

    // required only shapes a generated schema. Unmarshalling without a Schema does not reject a
    // document that has no category elements.
    @XmlElement(name = "category", required = true)
    protected List<CategoryType> categories;

    /**
     * Gets the value of the categories property.
     * 
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * categories property.
     * 
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getCategories().add(newItem);
     * </pre>
     * 
     * 
     * Objects of the following type(s) are allowed in the list {@link CategoryType }
     * 
     * 
     */
    public List<CategoryType> getCategories() {
        // Created on first access so callers never get null. With field access, JAXB fills the
        // field directly rather than going through this getter.
        if (categories == null) {
            categories = new ArrayList<CategoryType>();
        }
        return this.categories;
    }
}

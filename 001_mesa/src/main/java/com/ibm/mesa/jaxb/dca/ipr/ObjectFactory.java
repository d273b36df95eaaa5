package com.ibm.mesa.jaxb.dca.ipr;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java content class in the schema
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.mesa.jaxb.dca.ipr
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of ipr_classification element.
     * 
     */
    public IprClassification createIprClassification() {
        // A JAXBContext built from this package name finds its classes through this registry. A
        // class not reachable from these methods is unknown to that context.
        return new IprClassification();
    }

    /**
     * Create an instance of categories_type element.
     * 
     */
    public CategoriesType createCategoriesType() {
        return new CategoriesType();
    }

    /**
     * Create an instance of value_type element.
     * 
     */
    public ValueType createValueType() {
        // ValueType has no root element, so instances only appear nested as value elements inside
        // a category.
        return new ValueType();
    }

    /**
     * Create an instance of category_type element.
     * 
     */
    public CategoryType createCategoryType() {
        return new CategoryType();
    }
}

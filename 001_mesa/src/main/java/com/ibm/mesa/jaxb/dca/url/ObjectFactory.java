package com.ibm.mesa.jaxb.dca.url;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ibm.mesa.jaxb.dca.url package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Jaxb Object factory
     */
    public ObjectFactory() {
    }

    /**
     * <br>
     * @return instance of UrlClassification
     */
    public UrlClassification createUrlClassification() {
        // JAXB reads this registry to find the types of the package when a context is built from
        // the package name. A new bound type needs its own create method here to be picked up.
        return new UrlClassification();
    }

    /**
     * <br>
     * @return instance of CategoriesType
     */
    public CategoriesType createCategoriesType() {
        return new CategoriesType();
    }

    /**
     * <br>
     * @return instance of CategoryType
     */
    public CategoryType createCategoryType() {
        return new CategoryType();
    }

    /**
     * <br>
     * @return instance of GroupType
     */
    public GroupType createGroupType() {
        return new GroupType();
    }

}

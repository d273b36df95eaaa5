package com.ibm.mesa.jaxb.dca.wac;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ibm.mesa.jaxb.dca.wac package.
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
     * @return instance of WacClassification
     */
    public WacClassification createWacClassification() {
        // JAXB reads this registry to find the types of this package when a context is built from
        // the package name. The GroupType created here is this package's own, not the url one. A
        // new bound type needs its own create method.
        return new WacClassification();
    }

    /**
     * <br>
     * @return instance of ApplicationsType
     */
    public ApplicationsType createApplicationsType() {
        return new ApplicationsType();
    }

    /**
     * <br>
     * @return instance of ActionType
     */
    public ActionType createActionType() {
        return new ActionType();
    }

    /**
     * <br>
     * @return instance of ApplicationType
     */
    public ApplicationType createApplicationType() {
        return new ApplicationType();
    }

    /**
     * <br>
     * @return instance of TagType
     */
    public TagType createTagType() {
        return new TagType();
    }

    /**
     * <br>
     * @return instance of GroupType
     */
    public GroupType createGroupType() {
        return new GroupType();
    }

}

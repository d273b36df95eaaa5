package com.ibm.mesa.jaxb.dca.trn;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java content class in the schema
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.mesa.jaxb.dca.trn
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of locales_type element.
     * 
     */
    public Locales createLocales() {
        // Locales and Translations are both root elements in this namespace. A context built from
        // this package accepts either document, and the root element name decides which class
        // comes back.
        return new Locales();
    }

    /**
     * Create an instance of locale_type element.
     * 
     */
    public LocaleType createLocaleType() {
        return new LocaleType();
    }

    /**
     * Create an instance of translations_type element.
     * 
     */
    public Translations createTranslations() {
        return new Translations();
    }

    /**
     * Create an instance of translation_type element.
     * 
     */
    public TranslationType createTranslationType() {
        return new TranslationType();
    }
}

/*
 * JAXB registry whose two factory methods return new, empty SensorPolicyInfo and
 * SchemaNameSpaceType objects.
 */
package com.ibm.mesa.jaxb.spi;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public SensorPolicyInfo createSensorPolicyInfo() {
        return new SensorPolicyInfo();
    }

    public SchemaNameSpaceType createSchemaNameSpaceType() {
        return new SchemaNameSpaceType();
    }

}

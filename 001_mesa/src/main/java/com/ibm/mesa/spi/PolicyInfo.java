/*
 * Loads the sensor policy schema list from a fixed XML file and finds an entry by file name.
 * load() unmarshals the file into this subclass through a StAX reader, so lookups can run on the
 * result.
 */
package com.ibm.mesa.spi;

import com.ibm.mesa.jaxb.spi.SchemaNameSpaceType;
import com.ibm.mesa.jaxb.spi.SensorPolicyInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/*
 * This class extends a generated class to add a convenience
 * lookup method.
 */
public class PolicyInfo extends SensorPolicyInfo
{
    static final String SCHEMA_DIR  = "/etc/schemas";
    static final String FILE_NAME = SCHEMA_DIR+"/cml/mesa/SensorPolicyInfo.xml";
    
    
    public static PolicyInfo load()
            throws FileNotFoundException, JAXBException, XMLStreamException
    {
        FileInputStream is = new FileInputStream(FILE_NAME);
        Unmarshaller um = JAXBContext.newInstance(PolicyInfo.class).createUnmarshaller();
        XMLInputFactory xif = XMLInputFactory.newInstance();
        // External entities are turned off before the reader is built, so entity references in the
        // file are not fetched or expanded.
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        XMLStreamReader xsr = xif.createXMLStreamReader(is);
        return um.unmarshal(xsr, PolicyInfo.class).getValue();
    }
    
    public SchemaNameSpaceType getByFileName(String fileName)
    {
        for (SchemaNameSpaceType sns : getSchemaNameSpaces()) {
            // Linear scan that returns the first entry whose file name equals the argument
            // exactly; no match yields null.
            if (sns.getFileName().equals(fileName)) {
                return sns;
            }
        }
        return null;
    }
 }

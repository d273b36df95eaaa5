package com.ibm.mesa.jaxb.spi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SensorPolicyInfoType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *    <complexType name="SensorPolicyInfoType">
 *      <complexContent>
 *        <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *          <sequence>
 *            <element ref="schemaNameSpace" maxOccurs="unbounded"/>
 *          </sequence>
 *        </restriction>
 *      </complexContent>
 *    </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SensorPolicyInfoType", propOrder = { "schemaNameSpaces" })
@XmlRootElement(name = "sensorPolicyInfo", namespace = "http://www.iss.net/proventiaSensorPolicyInfo")
public class SensorPolicyInfo {

    // Each schemaNameSpace child, written directly under the root with no wrapper element, becomes
    // one entry in document order. An empty or null list marshals to no children.
    @XmlElement(name = "schemaNameSpace")
    protected List<SchemaNameSpaceType> schemaNameSpaces;

    /**
     * Gets the value of the schemaNameSpaces property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the schemaNameSpaces property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSchemaNameSpaces().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SchemaNameSpaceType }
     * 
     * 
     */
    public List<SchemaNameSpaceType> getSchemaNameSpaces() {
        // Lazy creation means callers never see null, whether the object is new or the document
        // had no schemaNameSpace elements.
        if (schemaNameSpaces == null) {
            schemaNameSpaces = new ArrayList<SchemaNameSpaceType>();
        }
        return this.schemaNameSpaces;
    }

}

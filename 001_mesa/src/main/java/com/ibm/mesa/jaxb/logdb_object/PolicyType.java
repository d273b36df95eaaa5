/*
 * Maps the logdb policy element, a PolicyBase subclass that holds a required list of LogdbObject
 * children, each bound to LogdbObjectType through the field.
 */
package com.ibm.mesa.jaxb.logdb_object;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = { "logdbObjects" })
public class PolicyType
    extends PolicyBase
{

    @XmlElement(name = "LogdbObject", required = true)
    protected List<LogdbObjectType> logdbObjects;

    /**
     * Gets the value of the logdbObjects list of properties.
     */
    public List<LogdbObjectType> getLogdbObjects() {
        // The list is built on first call, so an unset list reads as empty rather than null, and
        // callers change the returned live list because there is no setter.
        if (logdbObjects == (null)) {
            logdbObjects = new ArrayList<LogdbObjectType>();
        }
        return this.logdbObjects;
    }

}

/*
 * Maps the required AnyAddress element of the addr_host policy to a type that adds nothing to
 * AddressObjectType's inherited content.
 */
package com.ibm.mesa.jaxb.addr_host;

import com.ibm.mesa.jaxb.common.mesa.AddressObjectType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnyAddressObjectType")
public class AnyAddressObjectType extends AddressObjectType {
    
}

/*
 * Registers with JAXB the factory methods and global element declarations for the device-parameter
 * schema package. The two plain create methods build empty PolicyType and TuningParameterType
 * beans. The three element methods wrap a bean in a JAXBElement under a fixed qualified name. The
 * declarations form a substitution chain: policy may stand in for policy-base, which may in turn
 * stand in for document-base, so a device-parameter policy is accepted wherever a document-base
 * element is expected.
 */
package com.ibm.mesa.jaxb.device_param;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 *         <xsd:element name="policy" type="PolicyType"
 *         substitutionGroup="base:policy-base"/>
 */
@XmlRegistry
public class ObjectFactory
{
  /**
   * Each QName must match the namespace and local name in its XmlElementDecl annotation; otherwise
   * the wrapped element would marshal under a name JAXB never registered.
   */
  final private static QName _Policy_QNAME = new QName("http://www.iss.net/cml/mesa/device_params", "policy");
  final private static QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");
  final private static QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
  
  public PolicyType createPolicyType()
  {
    return new PolicyType();
  }
  
  public TuningParameterType createTuningParameterType()
  {
    return new TuningParameterType();
  }
  
  @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/device_params", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
  public JAXBElement<PolicyType> createPolicy(PolicyType value)
  {
    // A null scope makes this a global element rather than one local to an enclosing type.
    return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class, null, value);
  }
  
  @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
  public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value)
  {
    return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
  }
  
  @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
  public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value)
  {
    return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
  }
  
}

/*
 * Registers with JAXB the factory methods and global element declarations for the email-response
 * schema package. The plain create methods return empty PolicyType and EmailObjectType beans. The
 * element methods wrap a bean in a JAXBElement named by one of the static QNames. The substitution
 * chain lets an email policy element appear where policy-base is expected, and policy-base where
 * document-base is expected.
 */
package com.ibm.mesa.jaxb.email_object;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * <xsd:element name="policy" type="PolicyType"
 * substitutionGroup="base:policy-base"/>
 *
 */
@XmlRegistry
public class ObjectFactory
{
  final private static QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
  /**
   * Uses the same local name policy as the device-parameter package; only the email-responses
   * namespace keeps the two elements apart.
   */
  final private static QName _Policy_QNAME = new QName("http://www.iss.net/cml/mesa/responses/email", "policy");
  final private static QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");
  
  public PolicyType createPolicyType()
  {
    return new PolicyType();
  }
  
  public EmailObjectType createEmailObjectType()
  {
    return new EmailObjectType();
  }
  
  @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
  public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value)
  {
    return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
  }
  
  @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/responses/email", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
  public JAXBElement<PolicyType> createPolicy(PolicyType value)
  {
    // A null scope makes this a global element.
    return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class, null, value);
  }
  
  @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
  public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value)
  {
    return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
  }
  
}

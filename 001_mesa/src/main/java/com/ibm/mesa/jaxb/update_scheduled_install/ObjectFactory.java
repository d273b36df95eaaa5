package com.ibm.mesa.jaxb.update_scheduled_install;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.ibm.mesa.jaxb.update_scheduled_install package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

  private final static QName _PolicyBase_QNAME =
      new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
  /**
   * "policy" is in the substitution group of policy-base, which in turn substitutes for
   * document-base, so this element may appear wherever either head element is expected.
   */
  private final static QName _Policy_QNAME =
      new QName("http://www.iss.net/cml/mesa/update_scheduled_install", "policy");
  private final static QName _DocumentBase_QNAME =
      new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: com.ibm.mesa.jaxb.update_scheduled_install
   */
  public ObjectFactory() {}

  /**
   * Create an instance of {@link PolicyType }
   */
  public PolicyType createPolicyType() {
    return new PolicyType();
  }

  /**
   * Create an instance of {@link ScheduledInstallType }
   */
  public ScheduledInstallType createScheduledInstallType() {
    return new ScheduledInstallType();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link PolicyBase }{@code >}
   */
  @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base",
      substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase",
      substitutionHeadName = "document-base")
  public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
    // A null scope makes the wrapper a global element rather than one local to an enclosing type.
    return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link PolicyType }{@code >}
   */
  @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/update_scheduled_install",
      name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase",
      substitutionHeadName = "policy-base")
  public JAXBElement<PolicyType> createPolicy(PolicyType value) {
    return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DocumentBase }{@code >}
   */
  @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
  public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
    return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
  }

}

package com.ibm.mesa.jaxb.local_admin_configuration;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ibm.mesa.jaxb.local_admin_configuration package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private final static QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");
    /**
     * Only this QName is in this package's namespace. The policy-base and document-base names
     * match those in the LmiLinksSet factory, so both registries resolve the same base elements.
     */
    private final static QName _Policy_QNAME = new QName("http://www.iss.net/cml/mesa/local_admin_configuration", "policy");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.ibm.mesa.jaxb.local_admin_configuration
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Policy }
     * 
     */
    public Policy createPolicy() {
        // Policy has no root element name of its own. Wrap it with createPolicy(Policy) to marshal
        // it as a document.
        return new Policy();
    }

    /**
     * Create an instance of {@link MesaOption }
     * 
     */
    public MesaOption createMesaOption() {
        return new MesaOption();
    }

    /**
     * Create an instance of {@link LibertyOptions }
     * 
     */
    public LibertyOptions createLibertyOptions() {
        return new LibertyOptions();
    }

    /**
     * Create an instance of {@link MesaOptions }
     * 
     */
    public MesaOptions createMesaOptions() {
        return new MesaOptions();
    }

    /**
     * Create an instance of {@link JvmOption }
     * 
     */
    public JvmOption createJvmOption() {
        return new JvmOption();
    }

    /**
     * Create an instance of {@link JvmOptions }
     * 
     */
    public JvmOptions createJvmOptions() {
        return new JvmOptions();
    }

    /**
     * Create an instance of {@link LibertyOption }
     * 
     */
    public LibertyOption createLibertyOption() {
        return new LibertyOption();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PolicyBase }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        // policy-base substitutes for document-base, so a Policy can be read where document-base
        // is expected.
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link DocumentBase }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Policy }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/local_admin_configuration", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<Policy> createPolicy(Policy value) {
        // This element has the same local name as the LmiLinksSet policy but a different
        // namespace. Both substitute for policy-base, and only the namespace decides which type is
        // bound.
        return new JAXBElement<Policy>(_Policy_QNAME, Policy.class, null, value);
    }

}

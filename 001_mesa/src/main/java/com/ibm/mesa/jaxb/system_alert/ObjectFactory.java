/*
 * JAXB registry for the system alert policy document. It creates PolicyType objects and wraps
 * values as JAXBElement tags for three global elements. The declarations form a substitution
 * chain: policy can stand where policy-base is expected, and policy-base where document-base is
 * expected. A reader expecting document-base can therefore accept this policy.
 */
package com.ibm.mesa.jaxb.system_alert;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName must match the namespace and local name in the XmlElementDecl of the method that
     * uses it.
     */
    private static final QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private static final QName _Policy_QNAME = new QName("http://www.iss.net/cml/mesa/system_alerts", "policy");
    private static final QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");

    public ObjectFactory() {
    }

    public PolicyType createPolicyType() {
        return new PolicyType();
    }

    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/system_alerts", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        // The null scope declares the element as global rather than local to an enclosing type.
        return new JAXBElement<PolicyType>(_Policy_QNAME, PolicyType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }

}

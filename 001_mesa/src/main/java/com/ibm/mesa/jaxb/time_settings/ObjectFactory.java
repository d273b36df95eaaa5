/*
 * JAXB registry for the time settings document. It creates the four content classes empty and
 * wraps values as JAXBElement tags for three global elements. The policy element substitutes for
 * policy-base, which in turn substitutes for document-base. A reader expecting document-base can
 * therefore receive a TimePolicy.
 */
package com.ibm.mesa.jaxb.time_settings;

import com.ibm.mesa.jaxb.common.policybase.DocumentBase;
import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName must match the namespace and local name in the XmlElementDecl of the method using
     * it, or marshalled tags would not match the declared elements.
     */
    private static final QName _PolicyBase_QNAME = new QName("http://www.iss.net/cml/Core/PolicyBase", "policy-base");
    private static final QName _DocumentBase_QNAME = new QName("http://www.iss.net/cml/Core/DocumentBase", "document-base");
    private static final QName _Policy_QNAME = new QName("http://www.iss.net/cml/mesa/time", "policy");

    public ObjectFactory() {
    }

    public TimePolicy createTimePolicy() {
        return new TimePolicy();
    }

    public NtpServerType createNtpServerType() {
        return new NtpServerType();
    }

    public NtpConfigType createNtpConfigType() {
        return new NtpConfigType();
    }

    public ConfigType createConfigType() {
        return new ConfigType();
    }

    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/PolicyBase", name = "policy-base", substitutionHeadNamespace = "http://www.iss.net/cml/Core/DocumentBase", substitutionHeadName = "document-base")
    public JAXBElement<PolicyBase> createPolicyBase(PolicyBase value) {
        return new JAXBElement<PolicyBase>(_PolicyBase_QNAME, PolicyBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.iss.net/cml/Core/DocumentBase", name = "document-base")
    public JAXBElement<DocumentBase> createDocumentBase(DocumentBase value) {
        return new JAXBElement<DocumentBase>(_DocumentBase_QNAME, DocumentBase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.iss.net/cml/mesa/time", name = "policy", substitutionHeadNamespace = "http://www.iss.net/cml/Core/PolicyBase", substitutionHeadName = "policy-base")
    public JAXBElement<TimePolicy> createPolicy(TimePolicy value) {
        // Passing null as the scope declares a global element rather than one local to a
        // containing class.
        return new JAXBElement<TimePolicy>(_Policy_QNAME, TimePolicy.class, null, value);
    }

}

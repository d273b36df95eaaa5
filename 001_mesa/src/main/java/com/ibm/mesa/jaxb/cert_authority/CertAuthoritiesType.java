package com.ibm.mesa.jaxb.cert_authority;

import com.ibm.mesa.jaxb.BooleanAdapter;
import com.ibm.mesa.jaxb.common.mesa.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for CertAuthoritiesType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CertAuthoritiesType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.iss.net/cml/mesa/common}EntityType">
 *       &lt;attribute name="Default" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="Active" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="Renew" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="Serial" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Subject" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Issuer" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Expires" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="AlgorithmId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="KeyStrength" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PassPhrase" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CertAuthoritiesType")
public class CertAuthoritiesType extends EntityType {

    /**
     * Field access is declared, so JAXB reads and writes these fields directly, and the accessor
     * names below play no part in the XML mapping. The field is named _default because default is
     * a Java keyword; the attribute name stays Default. Although marked required, JAXB does not
     * reject a document that omits it unless a schema is set for validation, so the field can be
     * null after unmarshalling.
     */
    @XmlAttribute(name = "Default", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean _default;
    /**
     * Wrapper Boolean, so an absent attribute leaves null here. Unboxing the result of isActive()
     * in a condition then throws NullPointerException.
     */
    @XmlAttribute(name = "Active", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean active;
    /**
     * Same null rule as Active: required in the schema, but null until it is set or read from a
     * document that carries it.
     */
    @XmlAttribute(name = "Renew", required = true)
    @XmlJavaTypeAdapter(BooleanAdapter.class)
    @XmlSchemaType(name = "boolean")
    protected Boolean renew;
    @XmlAttribute(name = "Serial")
    protected String serial;
    @XmlAttribute(name = "Subject")
    protected String subject;
    @XmlAttribute(name = "Issuer")
    protected String issuer;
    /**
     * Expires is kept as the raw attribute text; no date parsing or format check happens here.
     */
    @XmlAttribute(name = "Expires")
    protected String expires;
    @XmlAttribute(name = "AlgorithmId")
    protected String algorithmId;
    /**
     * KeyStrength is a string, not a number, so callers must parse it themselves and handle text
     * that is not numeric.
     */
    @XmlAttribute(name = "KeyStrength")
    protected String keyStrength;
    /**
     * On unmarshal NormalizedStringAdapter turns each tab, carriage return and line feed into a
     * space, e.g. "ab\tcd" is read as "ab cd". On marshal the value is written unchanged. The
     * other string attributes of this class get no such replacement.
     */
    @XmlAttribute(name = "PassPhrase")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String passPhrase;

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDefault() {
        // Returns Boolean, not boolean, so null is possible. The JavaBeans is-prefix convention
        // formally covers only primitive boolean; that does not affect JAXB here because mapping
        // uses fields.
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefault(Boolean value) {
        this._default = value;
    }

    /**
     * Gets the value of the active property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setActive(Boolean value) {
        this.active = value;
    }

    /**
     * Gets the value of the renew property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRenew() {
        return renew;
    }

    /**
     * Sets the value of the renew property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRenew(Boolean value) {
        this.renew = value;
    }

    /**
     * Gets the value of the serial property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerial() {
        return serial;
    }

    /**
     * Sets the value of the serial property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerial(String value) {
        this.serial = value;
    }

    /**
     * Gets the value of the subject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the value of the subject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Gets the value of the issuer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIssuer() {
        return issuer;
    }

    /**
     * Sets the value of the issuer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIssuer(String value) {
        this.issuer = value;
    }

    /**
     * Gets the value of the expires property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpires() {
        return expires;
    }

    /**
     * Sets the value of the expires property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpires(String value) {
        this.expires = value;
    }

    /**
     * Gets the value of the algorithmId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlgorithmId() {
        return algorithmId;
    }

    /**
     * Sets the value of the algorithmId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlgorithmId(String value) {
        this.algorithmId = value;
    }

    /**
     * Gets the value of the keyStrength property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeyStrength() {
        return keyStrength;
    }

    /**
     * Sets the value of the keyStrength property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeyStrength(String value) {
        this.keyStrength = value;
    }

    /**
     * Gets the value of the passPhrase property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassPhrase() {
        return passPhrase;
    }

    /**
     * Sets the value of the passPhrase property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassPhrase(String value) {
        this.passPhrase = value;
    }

}

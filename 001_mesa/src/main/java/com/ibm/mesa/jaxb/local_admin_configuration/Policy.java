package com.ibm.mesa.jaxb.local_admin_configuration;

import com.ibm.mesa.jaxb.common.policybase.PolicyBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for policy complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="policy">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.iss.net/cml/Core/PolicyBase}policy-base">
 *       &lt;sequence>
 *         &lt;element name="jvm-options" type="{http://www.iss.net/cml/mesa/local_admin_configuration}jvm-options" minOccurs="0"/>
 *         &lt;element name="liberty-options" type="{http://www.iss.net/cml/mesa/local_admin_configuration}liberty-options" minOccurs="0"/>
 *         &lt;element name="mesa-options" type="{http://www.iss.net/cml/mesa/local_admin_configuration}mesa-options" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policy", propOrder = {
    "jvmOptions",
    "libertyOptions",
    "mesaOptions"
})
public class Policy extends PolicyBase {

    // All three groups are optional but must appear in the propOrder sequence on output:
    // jvm-options, then liberty-options, then mesa-options.
    @XmlElement(name = "jvm-options")
    protected JvmOptions jvmOptions;
    @XmlElement(name = "liberty-options")
    protected LibertyOptions libertyOptions;
    @XmlElement(name = "mesa-options")
    protected MesaOptions mesaOptions;

    /**
     * Gets the value of the jvmOptions property.
     * 
     * @return possible object is {@link JvmOptions }
     * 
     */
    public JvmOptions getJvmOptions() {
        // Null when jvm-options was absent, so check before calling getOptions. The lists inside
        // are created on demand, but this group is not.
        return jvmOptions;
    }

    /**
     * Sets the value of the jvmOptions property.
     * 
     * @param value allowed object is {@link JvmOptions }
     * 
     */
    public void setJvmOptions(JvmOptions value) {
        // The object is stored as given, not copied. Passing null removes jvm-options from output.
        this.jvmOptions = value;
    }

    /**
     * Gets the value of the libertyOptions property.
     * 
     * @return possible object is {@link LibertyOptions }
     * 
     */
    public LibertyOptions getLibertyOptions() {
        // Null when liberty-options was absent from the document.
        return libertyOptions;
    }

    /**
     * Sets the value of the libertyOptions property.
     * 
     * @param value allowed object is {@link LibertyOptions }
     * 
     */
    public void setLibertyOptions(LibertyOptions value) {
        this.libertyOptions = value;
    }

    /**
     * Gets the value of the mesaOptions property.
     * 
     * @return possible object is {@link MesaOptions }
     * 
     */
    public MesaOptions getMesaOptions() {
        // Null when mesa-options was absent from the document.
        return mesaOptions;
    }

    /**
     * Sets the value of the mesaOptions property.
     * 
     * @param value allowed object is {@link MesaOptions }
     * 
     */
    public void setMesaOptions(MesaOptions value) {
        this.mesaOptions = value;
    }

}

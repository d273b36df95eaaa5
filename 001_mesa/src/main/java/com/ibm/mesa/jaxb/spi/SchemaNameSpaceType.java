package com.ibm.mesa.jaxb.spi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for SchemaNameSpaceType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *     <complexType name="SchemaNameSpaceType">
 *        <complexContent>
 *          <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *            <attribute name="nameSpace" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="policyName" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="policyVersion" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="schemaVersion" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="relativePath" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="fileName" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="schemaName" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="lmiPage" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="displayKey" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="cpeEditable" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="getFromAgent" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="addToAgentInfo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="readOnlyIfManagedByOther" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="introducedInFirmware" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *            <attribute name="handler" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *          </restriction>
 *        </complexContent>
 *      </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchemaNameSpaceType")
public class SchemaNameSpaceType {

    /**
     * JAXB reads and writes these attributes through the fields, not the setters, so logic added
     * to a setter is skipped while unmarshalling. None of the attributes is required, so one
     * missing from the XML leaves its field null.
     */
    @XmlAttribute(name = "nameSpace")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String nameSpace;
    /**
     * On unmarshal, NormalizedStringAdapter replaces each tab, carriage return and line feed with
     * a space, one for one, and leading and trailing spaces stay. A value "a", tab, "b" reads back
     * as "a b". Marshalling writes the string unchanged.
     */
    @XmlAttribute(name = "policyName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String policyName;
    /**
     * The name in XmlAttribute fixes the XML spelling. The field can be renamed freely, but
     * changing this name makes values in existing documents read as null.
     */
    @XmlAttribute(name = "policyVersion")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String policyVersion;
    @XmlAttribute(name = "schemaVersion")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String schemaVersion;
    /**
     * relativePath and fileName are stored separately, and this class never joins them into one
     * path.
     */
    @XmlAttribute(name = "relativePath")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String relativePath;
    @XmlAttribute(name = "fileName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String fileName;
    @XmlAttribute(name = "schemaName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String schemaName;
    @XmlAttribute(name = "lmiPage")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lmiPage;
    @XmlAttribute(name = "displayKey")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String displayKey;
    /**
     * This value and those below it are plain strings, and nothing in this class parses or checks
     * their text.
     */
    @XmlAttribute(name = "cpeEditable")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cpeEditable;
    @XmlAttribute(name = "getFromAgent")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String getFromAgent;
    @XmlAttribute(name = "addToAgentInfo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String addToAgentInfo;
    @XmlAttribute(name = "readOnlyIfManagedByOther")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String readOnlyIfManagedByOther;
    @XmlAttribute(name = "introducedInFirmware")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String introducedInFirmware;
    /**
     * handler is kept as raw text, and this class does not resolve or load anything from it.
     */
    @XmlAttribute(name = "handler")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String handler;

    /**
     * @return the namespace
     */
    public String getNameSpace() {
        // Returns null when the document had no nameSpace attribute, because there is no default
        // value.
        return nameSpace;
    }

    /**
     * @param namespace
     *            the namespace to set
     */
    public void setNameSpace(String namespace) {
        // The parameter is spelled namespace but sets the nameSpace field, which maps to the
        // "nameSpace" attribute.
        this.nameSpace = namespace;
    }

    /**
     * @return the policy name
     */
    public String getPolicyName() {
        return policyName;
    }

    /**
     * @param policyName
     *            the policy name to set
     */
    public void setPolicyName(String policyName) {
        // Setting null drops the attribute the next time this object is marshalled, and the same
        // holds for every setter here.
        this.policyName = policyName;
    }

    /**
     * @return the policy version
     */
    public String getPolicyVersion() {
        return policyVersion;
    }

    /**
     * @param policyVersion
     *            the policy version to set
     */
    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

    /**
     * @return the schema version
     */
    public String getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * @param schemaVersion
     *            the schema version to set
     */
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * @return the relative path
     */
    public String getRelativePath() {
        return relativePath;
    }

    /**
     * @param relativePath
     *            the relative path to set
     */
    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    /**
     * @return the file name
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName
     *            the file name to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return the schema name
     */
    public String getSchemaName() {
        return schemaName;
    }

    /**
     * @param schemaName
     *            the schema name to set
     */
    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    /**
     * @return the lmi page
     */
    public String getLmiPage() {
        return lmiPage;
    }

    /**
     * @param lmiPage
     *            the lmi page to set
     */
    public void setLmiPage(String lmiPage) {
        this.lmiPage = lmiPage;
    }

    /**
     * @return the display key
     */
    public String getDisplayKey() {
        return displayKey;
    }

    /**
     * @param displayKey
     *            the display key to set
     */
    public void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
    }

    /**
     * @return the cpeEditable
     */
    public String getCpeEditable() {
        // Null when absent, like every getter here, so callers must handle that before comparing
        // the text.
        return cpeEditable;
    }

    /**
     * @param cpeEditable
     *            the cpeEditable to set
     */
    public void setCpeEditable(String cpeEditable) {
        this.cpeEditable = cpeEditable;
    }

    /**
     * @return the getFromAgent attribute
     */
    public String getGetFromAgent() {
        // The doubled "Get" comes from the attribute name itself starting with "get". Renaming the
        // method leaves the XML unchanged, because binding goes through the field.
        return getFromAgent;
    }

    /**
     * @param getFromAgent
     *            the getFromAgent attribute
     */
    public void setGetFromAgent(String getFromAgent) {
        this.getFromAgent = getFromAgent;
    }

    /**
     * @return the addToAgentInfo
     */
    public String getAddToAgentInfo() {
        return addToAgentInfo;
    }

    /**
     * @param addToAgentInfo
     *            the addToAgentInfo to set
     */
    public void setAddToAgentInfo(String addToAgentInfo) {
        this.addToAgentInfo = addToAgentInfo;
    }

    /**
     * @return the readOnlyIfManagedByOther
     */
    public String getReadOnlyIfManagedByOther() {
        return readOnlyIfManagedByOther;
    }

    /**
     * @param readOnlyIfManagedByOther
     *            the readOnlyIfManagedByOther to set
     */
    public void setReadOnlyIfManagedByOther(String readOnlyIfManagedByOther) {
        this.readOnlyIfManagedByOther = readOnlyIfManagedByOther;
    }

    /**
     * @return the introducedInFirmware
     */
    public String getIntroducedInFirmware() {
        return introducedInFirmware;
    }

    /**
     * @param introducedInFirmware
     *            the introducedInFirmware to set
     */
    public void setIntroducedInFirmware(String introducedInFirmware) {
        this.introducedInFirmware = introducedInFirmware;
    }

    /**
     * @return the handler
     */
    public String getHandler() {
        return handler;
    }

    /**
     * @param handler
     *            the handler to set
     */
    public void setHandler(String handler) {
        this.handler = handler;
    }
}

/*
 * Holds one JAXB-bound policy tree and converts it to and from a Document, with per-class metadata
 * driving validation and the encryption of sensitive String fields. unmarshal parses the
 * document's XML with DTDs and external entities disabled, then decrypts sensitive fields; marshal
 * validates the tree, encrypts sensitive fields in place, writes formatted XML into a new Document
 * and decrypts again so the tree in memory stays readable. Each tree-wide pass handles the root
 * value and then every value JaxbElementTreeIterator returns. Class metadata is created on first
 * use and kept in a map that setSensitiveFields and setValidators fill.
 */
package com.ibm.mesa.policy;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.sp.Document;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.validators.JaxbValidator;
import com.ibm.mesa.validators.UnaryValidator;
import com.ibm.mesa.validators.ValidationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class MesaPolicy<PolicyType> {
    private JAXBElement<PolicyType> m_root;
    private Class<PolicyType> m_class;
    private Map<Class<?>, PolicyClassMetadata> m_policyClassMetadata;
    private MesaLog m_logger;
    /**
     * Document header reused by marshal for its output; setRoot replaces it and unmarshal takes
     * the loaded one.
     */
    private Document m_doc;
    private boolean m_hasSensitiveFields;

    public MesaPolicy(Class<PolicyType> clazz) {
        m_class = clazz;
        m_policyClassMetadata = new HashMap<>();
        m_logger = new MesaLog(MesaPolicy.class.getName());
        m_hasSensitiveFields = false;
    }

    public PolicyType getRoot() {
        return m_root == null ? null : m_root.getValue();
    }

    public void setRoot(JAXBElement<PolicyType> root) {
        m_root = root;
        // A fresh header so marshal has a document type to log and copy.
        m_doc = new Document();
        m_doc.docType = "uninitialized";
    }

    // returns reference to nested object
    @SuppressWarnings("unchecked")
    public <T> T getById(String id) {
        // Checks only nested objects, because the tree iterator does not return the root value,
        // and returns the first whose metadata UUID equals id. The cast is unchecked, so a wrong T
        // surfaces as a ClassCastException where the caller uses the result.
        if (m_root == null) return null;
        JaxbElementTreeIterator itr = new JaxbElementTreeIterator(m_root.getValue());

        while (itr.hasNext()) {
            Object obj = itr.next();
            String uuid = getMetadata(obj.getClass()).getUUID(obj);
            if (uuid != null && id.equals(uuid)) {
                return (T) obj;
            }
        }

        return null;
    }

    public Document marshal()
        throws JAXBException, ValidationException
    {
        m_logger.logDebug("Saving policy " + m_doc.docType);

        // Validation runs before encryption so validators see plain values; if it throws, the tree
        // is left untouched.
        validate(m_root.getValue());
        obfuscate();
        JAXBContext ctx = JAXBContext.newInstance( m_class );
        Marshaller m = ctx.createMarshaller();
        m.setProperty("jaxb.formatted.output", true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        m.marshal(m_root, baos);
        // Copies the current header and attaches the new XML bytes.
        Document doc = new Document(m_doc,  new ByteArrayInputStream(baos.toByteArray()));
        // Restores plain values in memory; the returned document keeps the encrypted ones.
        deobfuscate();
        return doc;
    }

    public PolicyType unmarshal(Document doc)
        throws JAXBException, XMLStreamException
    {
        m_logger.logDebug("Loading policy " + doc.docType);

        // Keeping the loaded document lets a later marshal reuse its header.
        m_doc = doc;
        javax.xml.bind.Unmarshaller u = JAXBContext.newInstance(m_class).createUnmarshaller();

        XMLInputFactory factory = XMLInputFactory.newInstance();
        // do not resolve DTDs or external entities in policy documents
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        XMLStreamReader reader = factory.createXMLStreamReader(m_doc.docContents);
        // Unmarshalling against the declared class yields a JAXBElement even when the root class
        // has no XmlRootElement annotation.
        m_root = u.unmarshal(reader, m_class);
        reader.close();
        // The content stream is consumed and closed here, so the same document cannot be
        // unmarshalled twice.
        try {m_doc.docContents.close();} catch(IOException e) {
            m_logger.logError("IO Exception closing input stream.");
            m_logger.logException(e);
        }
        deobfuscate();
        return m_root.getValue();
    }

    public void validate(Object value) throws ValidationException {
        // Errors from the object and from every nested object are gathered first, and one
        // ValidationException listing all of them is thrown only if any exist.
        List<String> errors = new ArrayList<String>();
        validateSingleLevel(value, errors);

        JaxbElementTreeIterator itr = new JaxbElementTreeIterator(value);
        while (itr.hasNext()) {
            Object obj = itr.next();
            validateSingleLevel(obj, errors);
        }

        if( false == errors.isEmpty() )
            throw new ValidationException(errors);
    }

    protected void deobfuscate() {
        if (m_hasSensitiveFields) {
            // handle PolicyType object
            deobfuscateSingleLevel(m_root.getValue());

            // handle objects nested inside PolicyType object
            JaxbElementTreeIterator itr = new JaxbElementTreeIterator(m_root.getValue());
            while (itr.hasNext()) {
                Object obj = itr.next();
                deobfuscateSingleLevel(obj);
            }
        }
    }    

    /**
     * Decrypt the sensitive fields registered for the object's class
     * @param value Object to decrypt
     */
    protected void deobfuscateSingleLevel(Object value) {
        // Sensitive fields must be String; a null or empty value is skipped, and any failure,
        // including a failed cast or decryption, becomes a RuntimeException naming class and
        // field.
        PolicyClassMetadata metadata = getMetadata(value.getClass());
        String[] fields = metadata.getSensitiveFields();
    
        if (fields != null) {
            for (String fieldName : fields) {
                try {
                    Field field = metadata.getPolicyField(fieldName);
                    String fieldValue = (String) field.get(value);

                    if (fieldValue != null && ! fieldValue.isEmpty()) {
                        field.set(value, MesaObfuscator.deobfuscate(fieldValue));
                    }
                } catch (Exception exc) {
                    throw new RuntimeException("Could not deobfuscate field: " + value.getClass().getName() + "." + fieldName, exc);
                }         
            }
        }        
    }

    /**
     * Get/create a metadata object (fields and validators)
     * @param clazz class
     * @return metadata object
     */
    protected PolicyClassMetadata getMetadata(Class<?> clazz) {
        // The same metadata instance is returned for later calls with that class, so sensitive
        // fields and validators set on it persist.
        PolicyClassMetadata metadata = m_policyClassMetadata.get(clazz);
        
        if (metadata == null) {
            metadata = new PolicyClassMetadata(clazz);
            m_policyClassMetadata.put(clazz, metadata);
        }

        return metadata;
    }
    
    protected void obfuscate() {
        if (m_hasSensitiveFields) {
            // handle PolicyType object
            obfuscateSingleLevel(m_root.getValue());

            // handle objects nested inside PolicyType object
            JaxbElementTreeIterator itr = new JaxbElementTreeIterator(m_root.getValue());
            while (itr.hasNext()) {
                Object obj = itr.next();
                obfuscateSingleLevel(obj);
            }
        }
    }

    /**
     * Encrypt the sensitive fields registered for the object's class
     * @param value Object to encrypt
     */
    protected void obfuscateSingleLevel(Object value) {
        PolicyClassMetadata metadata = getMetadata(value.getClass());
        String[] fields = metadata.getSensitiveFields();
    
        if (fields != null) {
            for (String fieldName : fields) {
                try {
                    Field field = metadata.getPolicyField(fieldName);
                    String fieldValue = (String) field.get(value);

                    if (fieldValue != null && ! fieldValue.isEmpty()) {
                        field.set(value, MesaObfuscator.obfuscate(fieldValue));
                    }
                } catch (Exception exc) {
                    throw new RuntimeException("Could not obfuscate field: " + value.getClass().getName() + "." + fieldName, exc);
                }         
            }
        }        
    }

    /**
     * Programmatically set the list of fields on a class that will be encrypted/decrypted
     * @param clazz class
     * @param fields field names
     */
    protected void setSensitiveFields(Class<?> clazz, String[] fields) {
        // Setting any class's fields turns on encryption passes for the whole tree.
        getMetadata(clazz).setSensitiveFields(fields);
        m_hasSensitiveFields = true;
    }

    /**
     * Add validators to the metadata on a class
     * @param clazz class
     * @param validators tuples of field names, validators
     */
    protected void setValidators(Class<?> clazz, Tuple2<String, ? extends UnaryValidator>[] validators) {
        // Stored on the class metadata and read by validateSingleLevel for every object of that
        // class.
        getMetadata(clazz).setValidators(validators);
    }
        
    /**
     * Validate an object according to its validator annotations. Does not recurse through nested objects
     * @param obj Object to validate
     * @param errors list of validation errors
     */
    protected void validateSingleLevel(Object obj, List<String> errors) {
        // Error names use the class name as prefix, e.g. a field "name" on class a.Foo is reported
        // as "a.Foo.name" and the object itself as "a.Foo._item".
        String nonDefaultPrefix = obj.getClass().getName();
        PolicyClassMetadata metadata = getMetadata(obj.getClass());
        String qualifiedFieldName = "";
        boolean abort = false;

        // first run any JAXB validation routines defined on the current object
        JaxbValidator jv = new JaxbValidator( metadata.getPolicyFields() );
        // JAXB checks over the class's policy fields run first and report under the "_item" name.
        qualifiedFieldName = nonDefaultPrefix + "._item";
        if( false == jv.isValid(obj, qualifiedFieldName, errors) ) {
            m_logger.logDebug( "Failed field validation:" + qualifiedFieldName );
            // Later validators may then throw on the invalid data, and such runtime failures are
            // swallowed rather than propagated.
            abort = true; // JAXB errors already reported; runtime failures of later validators are ignored
        }

        // run any other validators
        Tuple2<String, ? extends UnaryValidator>[] validators = metadata.getValidators();

        if (validators != null) {
            // Each tuple pairs a field name, or "_item" for the whole object, with a validator;
            // all of them run and append to the same error list.
            for (Tuple2<String, ? extends UnaryValidator> tuple : validators) {
                String fieldName = tuple.o1;
                UnaryValidator validator = tuple.o2;

                try {
                    // "_item" validates the object itself
                    if( fieldName.equals("_item") ) {
                        // "_item" validators receive the object itself rather than a field value.
                        qualifiedFieldName = nonDefaultPrefix + "._item" ;
                        if( false == validator.isValid( obj, qualifiedFieldName, errors ) )
                            m_logger.logDebug( "Failed field validation:" + qualifiedFieldName );
                    }
                    else {
                        qualifiedFieldName = nonDefaultPrefix + "." + fieldName ;
                        try {
                            // A field name that the class does not have is added to the errors as
                            // an internal error instead of ending validation.
                            if( false == validator.isValid( metadata.getPolicyFieldValue(fieldName, obj), qualifiedFieldName, errors ) )
                                m_logger.logDebug( "Failed field validation:" + qualifiedFieldName );
                        }
                        catch( final NoSuchFieldException nsfe ) {
                            // write to logs and report as an internal error
                            m_logger.logError("NoSuchFieldException while retrieving field " + fieldName + " from object of class " + obj.getClass().getName() );
                            m_logger.logException(nsfe);
                            errors.add("Internal error - no such element " + fieldName + "" + obj.getClass());
                        }
                    }
                }
                catch (RuntimeException e) {
                    // once JAXB validation has failed, validators may fail on invalid data; ignore them
                    if( !abort ) {
                        // Runtime failures are rethrown only when the JAXB checks passed, since
                        // they then point to a validator fault rather than bad input.
                        throw e;
                    }
                }
            }
            
        }
    }
}

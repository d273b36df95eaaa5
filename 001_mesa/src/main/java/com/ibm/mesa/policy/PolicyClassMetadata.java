package com.ibm.mesa.policy;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.util.AnnotatedFieldIterator;
import com.ibm.mesa.util.Reflection;
import com.ibm.mesa.validators.UnaryValidator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * <p> Describes the data fields of a given policy class: its JAXB annotated fields, its validators,
 * its sensitive fields and the fields that are not HTML encoded.
 *
 */
class PolicyClassMetadata {

    /**
     * Constructor that sets up the field caches.
     *
     * @param policyClass Class of object to be modelled.
     */
    public PolicyClassMetadata(Class<?> policyClass) {
        m_policyClass = policyClass;
        // Left null so getPolicyFields builds the JAXB field list on its first call rather than
        // here.
        m_jaxbFieldCache = null;
        m_policyFieldCache = new HashMap<String, Field>();
        m_fieldAccessorCache = new HashMap<String, Method>();
    }

    /**
     * Gets the uuid of the specified policy object through the getter of its "uuid" field.
     *
     * @param policyObject Object from which the uuid will be extracted.
     * @return The uuid of the specified policy object. Null is returned if this object's class does not posess
     * a uuid field.
     */
    public String getUUID(Object policyObject) {
        String uuid = null;
        try {
            // A class without a uuid field ends in NoSuchFieldException and yields null; access
            // and invocation failures are logged and also yield null, so callers cannot tell these
            // cases apart.
            uuid = (String)getPolicyFieldAccessor("uuid").invoke(policyObject);
        } catch (NoSuchFieldException e) {
            // Do nothing if no uuid field is specified.
        } catch (IllegalAccessException e) {
            s_logger.logWarn("Unexpected Illegal Access Exception when trying to find getUUID method on object of class "
            		+ m_policyClass.getName());
            s_logger.logException(e);
        } catch (InvocationTargetException e) {
            s_logger.logWarn("Unexpected InvocationTargetException when calling getUUID on object of class "
            		+ m_policyClass.getName());
            s_logger.logException(e);
        }
        return uuid;
    }

    /**
     * Gets the data in the specified field from the specified policy object.
     *
     * @param fieldName Name of the field that will be looked up
     * @param policyObject Object from which the field data will be extracted.
     * @return The data inside the specified field.
     * @throws NoSuchFieldException Thrown if no such field exists.
     */
    public Object getPolicyFieldValue(String fieldName, Object policyObject) throws NoSuchFieldException {
        Object value = null;

        // A getter is preferred when one exists; only when the accessor cache holds null is the
        // field read directly.
        Method fieldAccessor = getPolicyFieldAccessor(fieldName);
        if (fieldAccessor != null) {
            try {
                value = fieldAccessor.invoke(policyObject);
            } catch (Exception e) {
                // Any failure from the getter, including one it throws itself, becomes an
                // unchecked exception naming the class and getter.
                throw new RuntimeException("Could not invoke getter: " + policyObject.getClass() + "."
                + fieldAccessor.getName(), e);
            }
        } else {
            Field field = getPolicyField(fieldName);
            // A null field from the lookup is reported as a RuntimeException, not as the declared
            // NoSuchFieldException.
            if (field == null) {
                String errStr = "No field: " + policyObject.getClass() + "." + fieldName;
                throw new RuntimeException(errStr);
            }

            try {
                // A field that is not accessible gives IllegalAccessException, rethrown unchecked.
                value = field.get(policyObject);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        return value;
    }

    /**
     * Retrieves all the fields marked with an XmlAttribute or XmlElement annotation.
     *
     * @return The list of appropriately tagged fields.
     */
    public Iterable<Field> getPolicyFields() {

        // The list is built once; later calls return the same collection, in the order
        // AnnotatedFieldIterator yields the XmlAttribute and XmlElement fields.
        if (m_jaxbFieldCache == null) {
            AnnotatedFieldIterator fields = new AnnotatedFieldIterator(m_policyClass, XmlAttribute.class, XmlElement.class);
            m_jaxbFieldCache = new ArrayDeque<Field>();

            while(fields.hasNext()) {
                Field field = fields.next();
                m_jaxbFieldCache.add(field);
            }
        }

        return m_jaxbFieldCache;
    }

    /**
     * Gets the list of validators of this policy class.
     *
     * @return Array of 2-tuples (FieldName, Validator)
     */
    public Tuple2<String,? extends UnaryValidator>[] getValidators() {
        return m_validators;
    }

    /**
     * Sets the list of sensitive fields.
     *
     * @param sensitiveFields List of sensitive fields.
     */
    public void setSensitiveFields(String[] sensitiveFields) {
        m_sensitiveFields = sensitiveFields;
    }
    /**
     * Sets the list of fields that should not be HTML encoded.
     *
     * @param noHtmlEncode List of fields that should not be HTML encoded.
     */
    public void setNoHtmlEncode(String[] noHtmlEncode) {
        m_noHtmlEncode = noHtmlEncode;
    }

    /**
     * Sets the list of validators of this policy class.
     *
     * @param validators Array of 2-tuples (FieldName, Validator)
     */
    public void setValidators(Tuple2<String,? extends UnaryValidator>[] validators) {
        m_validators = validators;
    }

    /**
     * Gets the reflection object associated with the specified policy field.
     *
     * @param fieldName Name of the specified policy field.
     * @return Specified policy field.
     * @throws NoSuchFieldException Thrown when said field cannot be found.
     */
    public Field getPolicyField(String fieldName) throws NoSuchFieldException {
        // A null from the map counts as a miss, so a lookup that yields null is retried on every
        // call.
        Field field = m_policyFieldCache.get(fieldName);
        if (field == null) {
            field = Reflection.getField(m_policyClass, fieldName);
            m_policyFieldCache.put(fieldName, field);
        }

        return field;
    }

    /**
     * Gets the list of sensitive fields.
     *
     * @return Names of the sensitive fields.
     */
    public String[] getSensitiveFields() {
        return m_sensitiveFields;
    }

    /**
     * Gets the list of fields that are not supposed to be HtmlEncoded.
     *
     * @return Names of the fields that should not be HTML encoded.
     */
    public String[] getNoHtmlEncode() {
        return m_noHtmlEncode;
    }

    private Method getPolicyFieldAccessor(String fieldName) throws NoSuchFieldException {
        // containsKey rather than a null check, so a field with no getter is cached as null and
        // not looked up again; getPolicyFieldValue relies on that null to fall back to direct
        // field access.
        if (!m_fieldAccessorCache.containsKey(fieldName)) {
            Field field = getPolicyField(fieldName);
            Method getter = Reflection.getGetterMethod(field, m_policyClass);
            m_fieldAccessorCache.put(fieldName, getter);
        }

        return m_fieldAccessorCache.get(fieldName);
    }

    private Class<?> m_policyClass = null;
    /**
     * Stays null until setValidators is called.
     */
    private Tuple2<String,? extends UnaryValidator>[] m_validators = null;
    private Collection<Field> m_jaxbFieldCache;
    private Map<String, Field> m_policyFieldCache;
    private Map<String, Method> m_fieldAccessorCache;
    /**
     * Stays null until setSensitiveFields is called, so getSensitiveFields can return null.
     */
    private String[] m_sensitiveFields;
    /**
     * Defaults to an empty array, so getNoHtmlEncode returns non-null until it is set to null.
     */
    private String[] m_noHtmlEncode = new String[0];

    private static MesaLog s_logger = new MesaLog(PolicyClassMetadata.class.getName());
}

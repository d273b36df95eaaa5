package com.ibm.mesa.policy;

import com.ibm.mesa.util.AnnotatedFieldIterator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.xml.bind.annotation.XmlElement;

/**
 * Iterator over JaxbElements in an object
 *
 */
public class JaxbElementIterator implements Iterator<Object> {
    private Object m_obj;
    private Iterator<Field> m_fieldIterator;
    private Object m_singleValue; // next value if the current field holds a single value
    // next values if the current field holds a collection or array; null otherwise
    private Iterator<Object> m_multiValueIterator;

    /**
     * Constructor
     * @param obj object whose element fields are iterated
     */
    public JaxbElementIterator(Object obj) {
        this(obj, new AnnotatedFieldIterator(obj.getClass(), XmlElement.class));
    }

    /**
     * Constructor
     * @param obj object whose element fields are iterated
     * @param itr field iterator
     */
    public JaxbElementIterator(Object obj, Iterator<Field> itr) {
        m_obj = obj;
        m_fieldIterator = itr;
        findNextValues();
    }

    public boolean hasNext() {
        return m_singleValue != null || m_multiValueIterator != null;
    }
    public Object next() {
        Object value = null;
        if (m_singleValue != null) {
            value = m_singleValue;
        } else if (m_multiValueIterator != null) {
            assert m_multiValueIterator.hasNext();
            value = m_multiValueIterator.next();
        } else {
            throw new NoSuchElementException();
        }

        if (m_singleValue != null || !m_multiValueIterator.hasNext()) {
            findNextValues();
        }

        return value;
    }
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Move to the next field that holds a value
     * @return true if another value found, false otherwise
     */
    private boolean findNextValues() {
        assert m_singleValue != null || (m_multiValueIterator != null && !m_multiValueIterator.hasNext());

        m_singleValue = null;
        m_multiValueIterator = null;

        Field field;
        Object instance;
        while (m_fieldIterator.hasNext()) {
            field = m_fieldIterator.next();
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            try {
                instance = field.get(m_obj);
                if (instance == null) {
                    continue; // skip uninitialized fields
                } else if (instance instanceof Collection) {
                    Iterator<?> collectionIterator = ((Collection<?>) instance).iterator();
                    if (collectionIterator.hasNext()) {
                        m_multiValueIterator = (Iterator<Object>) collectionIterator;
                        return true;
                    }
                } else if (instance.getClass().isArray()) {
                    Iterator<Object> arrayIterator = Arrays.asList((Object[]) instance).iterator();
                    if (arrayIterator.hasNext()) {
                        m_multiValueIterator = arrayIterator;
                        return true;
                    }
                } else {
                    m_singleValue = instance;
                    return true;
                }
            } catch (IllegalAccessException exc) {
                exc.printStackTrace();
            }
        }

        return false;
    }
}

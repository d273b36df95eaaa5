/*
 * Walks, depth first, the objects reachable from a root through its XmlElement-annotated fields,
 * returning nested values but not the root itself. A stack holds one JaxbElementIterator per
 * object whose element values are still being visited; next takes a value from the top iterator
 * and pushes an iterator over that value's own element fields, so a value's children come before
 * its later siblings. Collections and arrays are flattened by JaxbElementIterator, and the
 * annotated field list of each class is collected once and reused.
 */
package com.ibm.mesa.policy;

import com.ibm.mesa.util.AnnotatedFieldIterator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.bind.annotation.XmlElement;

/**
 * Iterator that walks an object tree of JaxbElements (in a DFS manner)
 *
 */
public class JaxbElementTreeIterator implements Iterator<Object> {
    /**
     * Stack of per-object iterators; the top one has at least one value left, while ones below may
     * already be exhausted and are popped when the top runs out.
     */
    private Deque<JaxbElementIterator> m_iterators;
    /**
     * Per-class list of XmlElement fields, so repeated visits to one class skip the reflective
     * scan; each visit gets a fresh iterator over the cached list.
     */
    private Map<Class<?>, Iterable<Field>> m_elementFieldCache;

    /**
     * Constructor
     * @param obj root object
     */
    public JaxbElementTreeIterator(Object obj) {
        m_iterators = new ArrayDeque<>();
        m_elementFieldCache = new HashMap<>();

        // The root is pushed only if it has at least one non-null element value or non-empty
        // collection or array, so hasNext is false from the start otherwise.
        JaxbElementIterator itr = new JaxbElementIterator(obj);
        if (itr.hasNext()) {
            m_iterators.push(itr);
        }
    }

    @Override
    public boolean hasNext() {
        // Enough as an emptiness check because the top iterator is kept non-exhausted.
        return !m_iterators.isEmpty();
    }

    @Override
    public Object next() {
        if (m_iterators.isEmpty()) {
            throw new NoSuchElementException();
        }

        JaxbElementIterator itr = m_iterators.peek();
        assert itr.hasNext();
        Object value = itr.next();

        // A null here means the class is not cached yet, since only non-null lists are stored.
        Iterable<Field> annotationIterator = m_elementFieldCache.get(value.getClass());
        if (!m_elementFieldCache.containsKey(value.getClass())) {
            AnnotatedFieldIterator tempItr = new AnnotatedFieldIterator(value.getClass(), XmlElement.class);
            Collection<Field> tempList = new ArrayList<>();
            while (tempItr.hasNext()) {
                tempList.add(tempItr.next());
            }
            annotationIterator = tempList;
            m_elementFieldCache.put(value.getClass(), tempList);
        }

        itr = new JaxbElementIterator(value, annotationIterator.iterator());
        // If the value has element children, descend into them; otherwise pop every exhausted
        // iterator. Example: root A holds B, B holds C; next returns B and pushes B's iterator
        // above A's now-empty one; the next call returns C, which has no children, so both
        // iterators are popped and hasNext becomes false.
        if (itr.hasNext()) {
            m_iterators.push(itr);
        } else {
            // discard empty iterators
            while (!m_iterators.isEmpty() && !m_iterators.peek().hasNext()) {
                m_iterators.pop();
            }
        }

        return value;
    }

    @Override
    public void remove() {
        // The walk reads objects only and cannot remove them.
        throw new UnsupportedOperationException();
    }

}

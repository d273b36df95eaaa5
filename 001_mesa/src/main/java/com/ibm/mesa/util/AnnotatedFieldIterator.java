package com.ibm.mesa.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Returns a list of fields in class and super classes that have at least one of the
 * listed annotations.
 */
public class AnnotatedFieldIterator implements Iterator<Field>
{
    private Field[] m_fields;
    private int m_nextIdx;
    private Class<? extends Annotation>[] m_annotations;
    private Class<?> m_class;

    /**
     * Create an Iterator.
     * @param clazz a class
     * @param annotations a varargs set of annotations. A field with at least one of these annotations
     *                    will be returned.
     */
    public AnnotatedFieldIterator(Class<?> clazz, Class<? extends Annotation> ...annotations)
    {
        // Must be set before findNextIdx runs, since it reads the list. With no annotations
        // nothing matches, so hasNext is false at once.
        m_annotations = annotations;
        startIterator(clazz);
        findNextIdx();
    }

    @Override
    public boolean hasNext()
    {
        return m_nextIdx < m_fields.length;
    }

    @Override
    public Field next()
    {
        if (m_nextIdx < m_fields.length) {
            Field next = m_fields[m_nextIdx];
            findNextIdx();
            return next;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() { throw new UnsupportedOperationException(); }

    private void startIterator(Class<?> clazz)
    {
        m_class = clazz;
        m_fields = m_class.getDeclaredFields();
        // Starts at -1 so the first increment in findNextIdx lands on index 0.
        m_nextIdx = -1;
    }

    /**
     * Leaves m_nextIdx on the next matching field. Subclass fields come first, then each
     * superclass in turn. When the hierarchy is exhausted, m_nextIdx equals m_fields.length.
     */
    private void findNextIdx()
    {
        boolean keepLooping = true;
        m_nextIdx++;
        while (keepLooping && m_nextIdx < m_fields.length)
        {
            for (int i = 0; i < m_annotations.length; i++)
            {
                if (m_fields[m_nextIdx].isAnnotationPresent(m_annotations[i]))
                {
                    keepLooping = false;
                    break;
                }
            }

            // Advance only on a miss, so the index stays on the matching field.
            if (keepLooping)
                m_nextIdx++;
        }

        // No match left in this class; continue with the superclass.
        if (keepLooping && m_class.getSuperclass() != null)
        {
            startIterator(m_class.getSuperclass());
            findNextIdx();
        }
    }
}

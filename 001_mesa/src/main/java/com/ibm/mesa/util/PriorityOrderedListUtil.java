/*
 * Keeps a list ordered by ascending long priority, sorting it in place. The short overloads build
 * a reflection accessor from the element's runtime class and wrap it in a comparator, then call
 * the overloads that take an explicit accessor and comparator. Each explicit add, update and
 * remove ends with Collections.sort, so the list is in priority order after every call. Priorities
 * are not renumbered, so equal values may coexist; the sort is stable, and elements with equal
 * priority keep their relative order.
 */
package com.ibm.mesa.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PriorityOrderedListUtil
{
    /**
     * Orders by the accessor's priorities; Long.compare avoids the overflow that subtracting two
     * longs could cause.
     */
    private static class PriorityComparator implements Comparator {
        private PriorityAccessor m_accessor;

        public PriorityComparator(PriorityAccessor accessor) {
            m_accessor = accessor;
        }

        @Override
        public int compare(Object a, Object b) {
            return Long.compare(m_accessor.getPriority(a), m_accessor.getPriority(b));
        }
    };

    /**
     * getMethod finds public methods, inherited ones included. If either getPriority() or
     * setPriority(Long) is missing, construction fails with a RuntimeException.
     */
    private static class ReflectionPriorityAccessor implements PriorityAccessor
    {
        private Method m_getter;
        private Method m_setter;
        public ReflectionPriorityAccessor(Class z) {
            try {
                m_getter = z.getMethod("getPriority");
                m_setter = z.getMethod("setPriority", Long.class);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public long getPriority(Object o)
        {
            try
            {
                // The getter's result is unboxed, so an element whose priority is null throws
                // NullPointerException here.
                return (Long) m_getter.invoke(o);
            }
            catch (InvocationTargetException e)
            {
                throw new RuntimeException(e);
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void setPriority(Object o, long priority)
        {
            try
            {
                // The long is boxed to Long to match the setPriority(Long) signature found in the
                // constructor.
                m_setter.invoke(o, priority);
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
            catch (InvocationTargetException e)
            {
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * Uses reflection to sort based on the priority field of element 0.
     * Passes the element 0 class (including any inheritance) to the
     * ReflectionPriorityAccessor.
     */
    public static <T> void sort(List<T> members)
    {
        // An empty list has no element to take a class from, so it is left untouched. Other
        // elements must be instances of the class that declares the methods found on element 0.
        // Otherwise Method.invoke throws IllegalArgumentException, and this code does not wrap it.
        if (! members.isEmpty())
        {
            T zero = members.get(0);
            ReflectionPriorityAccessor accessor = new ReflectionPriorityAccessor(zero.getClass());
            sort(members, new PriorityComparator(accessor));
        }
    }

    public static <T> void sort(List<T> members, Comparator<T> comparator)
    {
        Collections.sort(members, comparator);
    }

    public static <T> void add(List<T> members, T addition)
    {
        ReflectionPriorityAccessor accessor = new ReflectionPriorityAccessor(addition.getClass());
        add(members, addition, accessor, new PriorityComparator(accessor));
    }


    public static interface PriorityAccessor<T>
    {
        public long getPriority(T t);
        public void setPriority(T t, long priority);
    }

    public static <T> void add(List<T> members, T addition, PriorityAccessor<T> accessor, Comparator<T> comparator)
    {
        // The long is narrowed to int, then raised to at least 1: 0 or -5 becomes 1, and 7 stays
        // 7.
        int priority = Math.max((int)accessor.getPriority(addition), 1);
        // The adjusted value is written back before sorting, so the comparator orders the new
        // element by it.
        accessor.setPriority(addition, priority);
        members.add(addition);
        // The element is appended first, and the sort then places it. Existing priorities are left
        // alone, so a clash with an existing value is kept.
        Collections.sort(members, comparator);
    }

    public static <T> void update(List<T> members, T changed, long newPriority)
    {
        ReflectionPriorityAccessor accessor = new ReflectionPriorityAccessor(changed.getClass());
        update(members, changed, newPriority, accessor, new PriorityComparator(accessor));
    }

    public static <T> void update(List<T> members, T changed, long newPriority, PriorityAccessor<T> accessor, Comparator<T> comparator)
    {
        // The order comes from the priorities the members already hold, as read through the
        // comparator.
        Collections.sort(members, comparator);
    }

    public static <T> void remove(List<T> members, T work)
    {
        ReflectionPriorityAccessor accessor = new ReflectionPriorityAccessor(work.getClass());
        remove(members, work, accessor, new PriorityComparator(accessor));
    }

    public static <T> void remove(List<T> members, T work, PriorityAccessor<T> accessor, Comparator<T> comparator)
    {
        // List.remove drops the first element equal to work, or nothing if work is absent. The
        // remaining priorities keep their values, with no gap closed.
        members.remove(work);
        Collections.sort(members, comparator);
    }


}

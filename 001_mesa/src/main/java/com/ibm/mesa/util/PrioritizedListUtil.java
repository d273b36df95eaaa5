package com.ibm.mesa.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Maintains priority lists. Operations sort and modify the given
 * list in place.
 *
 * A priority list is a list of objects that have a unique priority parameter.
 * Operations performed on a priority list will retain the correct ordering.
 * Every member must have a unique priority to preserve the ordering.
 *
 * Class T must provide a valid getter for long priority
 * and setter for Long priority as in:
 * """
 * private Long m_priority;
 *
 * public Long getPriority() { return m_priority; }
 * public void setPriority(Long priority) { m_priority = priority; }
 * """
 *
 * The class implementing the PriorityAccessor can provide the same
 * functionality for any object whose priority accessor
 * methods follow the same minimum contract.
 *
 */
public class PrioritizedListUtil
{
    /**
     * Orders members by ascending priority as read through the accessor.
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
     * Finds public getPriority() and setPriority(Long), inherited ones included. A missing method
     * fails construction with a RuntimeException.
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
                // A null priority throws NullPointerException on unboxing.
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
                // The long is boxed to Long, matching the setPriority(Long) signature.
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

    /**
     * Priorities are 1-based positions. The requested priority is clamped to [1, size+1], and the
     * addition is inserted at that position. For list 1,2,3, adding at 2 renumbers the old 2 and 3
     * to 3 and 4. Adding at 0 becomes 1, and adding at 10 becomes 4.
     */
    public static <T> void add(List<T> members, T addition, PriorityAccessor<T> accessor, Comparator<T> comparator)
    {
        Collections.sort(members, comparator);
        int priority = Math.min(Math.max((int)accessor.getPriority(addition), 1), members.size() + 1);
        accessor.setPriority(addition, priority);
        members.add(priority - 1, addition);
        // Only members after the insertion point are renumbered, to index + 1. Earlier members
        // must already hold 1..priority-1.
        for (int i = priority; i < members.size(); i++)
        {
            T put = members.get(i);
            accessor.setPriority(put, i + 1);
        }
    }

    public static <T> void update(List<T> members, T changed, long newPriority)
    {
        ReflectionPriorityAccessor accessor = new ReflectionPriorityAccessor(changed.getClass());
        update(members, changed, newPriority, accessor, new PriorityComparator(accessor));
    }

    public static <T> void update(List<T> members, T changed, long newPriority, PriorityAccessor<T> accessor, Comparator<T> comparator)
    {
        // The first sort places changed by newPriority. Its old value is then restored so the
        // shifting below starts from the previous numbering.
        long oldPriority = accessor.getPriority(changed);
        accessor.setPriority(changed, newPriority);
        Collections.sort(members, comparator);
        accessor.setPriority(changed, oldPriority);
        if(newPriority > oldPriority)
        {
            // Kept at least 1 so the loop index oldPriority - 1 is never negative.
            oldPriority = Math.max(oldPriority, 1);
            accessor.setPriority(changed, oldPriority);
            for (int i = (int)oldPriority - 1; i < members.size() && i < newPriority - 1; i++) {
                accessor.setPriority(members.get(i), i + 2);
            }
            Collections.sort(members, comparator);
        }
        else if (newPriority < oldPriority)
        {
            // Capped at the list size so the loop stays within the list.
            oldPriority = Math.min(oldPriority, members.size());
            accessor.setPriority(changed, oldPriority);
            for (int i = (int)newPriority; i < members.size() && i < oldPriority; i++)
            {
                accessor.setPriority(members.get(i), i);
            }
            Collections.sort(members, comparator);
        }
    }

    public static <T> void remove(List<T> members, T work)
    {
        ReflectionPriorityAccessor accessor = new ReflectionPriorityAccessor(work.getClass());
        remove(members, work, accessor, new PriorityComparator(accessor));
    }

    /**
     * Relies on work's priority equal to its 1-based position. Each later member drops to its
     * index, one less than before, which closes the gap. For 1,2,3,4 with 2 removed, the result is
     * 1,2,3.
     */
    public static <T> void remove(List<T> members, T work, PriorityAccessor<T> accessor, Comparator<T> comparator)
    {
        Collections.sort(members, comparator);
        int priority = (int)accessor.getPriority(work);
        for (int i = priority; i < members.size(); i++)
        {
            accessor.setPriority(members.get(i), i);
        }
        // Removes the first element equal to work.
        members.remove(work);
    }


}

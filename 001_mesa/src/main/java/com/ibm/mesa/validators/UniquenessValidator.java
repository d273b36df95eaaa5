/*
 * Checks that no two elements of a collection or object array share the same value of a named
 * attribute, which is read by reflection. Null and other value types pass. Reflection problems add
 * a plain message and fail, and the first duplicate adds a translated duplicate error with the
 * attribute name as prefix.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.util.Reflection;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UniquenessValidator extends UnaryValidator {
	public UniquenessValidator(String attrName)
	{
		m_attributeName = attrName;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes", })
	public boolean isValid (Object val, final String msgPfx, List<String> errs)
	{

		Iterator<Object> itr;
		if (val == null)
		{
			return true;
		}

		if (val instanceof Collection)
		{
			itr = ((Collection<Object>) val).iterator();
		}
		else if (val.getClass().isArray())
		{
			itr = Arrays.asList((Object[])val).iterator();
		}
		else
		{
			return true;
		}

		// Fields are looked up once per element class and cached, so a collection of mixed classes
		// works as long as each class has the attribute.
		Map<Class<?>, Field> classFieldMap = new HashMap<Class<?>, Field>();
		Set<Object> seenValues = new HashSet<Object>();

		while (itr.hasNext())
		{
			Object v = itr.next();
			if (!classFieldMap.containsKey(v.getClass()))
			{
				final Field f;
				try
				{
					f = Reflection.getField(v.getClass(), m_attributeName);
				}
				catch (NoSuchFieldException e)
				{
					errs.add(m_attributeName + ": could not find attribute to validate");
					return false;
				}
				classFieldMap.put(v.getClass(), f);
			}

			final Field f = classFieldMap.get(v.getClass());
			final Object value;
			try
			{
				value = f.get(v);
			}
			catch (IllegalArgumentException e)
			{
				errs.add(m_attributeName + ": could not get value to validate");
				return false;
			}
			catch (IllegalAccessException e)
			{
				errs.add(m_attributeName + ": could not access attribute to validate");
				return false;
			}

			// Uniqueness follows the attribute's equals and hashCode, so attribute values 1, 2, 1
			// fail on the third element. Two null attribute values also count as duplicates.
			if (seenValues.contains(value))
			{
				addError(errs, m_attributeName, "errors.messages.duplicate");
				return false;
			}
			else
			{
				seenValues.add(value);
			}
		}

		return true;
	}
	
	private String m_attributeName;
}

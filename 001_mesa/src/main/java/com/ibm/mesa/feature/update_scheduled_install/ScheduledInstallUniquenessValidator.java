package com.ibm.mesa.feature.update_scheduled_install;

import com.ibm.mesa.jaxb.update_scheduled_install.UpdateTypeValue;
import com.ibm.mesa.util.Reflection;
import com.ibm.mesa.validators.UnaryValidator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Validator which ensures that a collection or array of objects does not have two (or more) equal objects in a specified field.
 * Passed in constructor are the name of the field to compare and the name of the type field; IPM entries and
 * all other entries are checked for duplicates separately.
 */

public class ScheduledInstallUniquenessValidator extends UnaryValidator {
	/**
	 * Field whose values must be unique, e.g. "version".
	 */
	private String m_attribute_1;
	/**
	 * Field holding the UpdateTypeValue that picks the IPM set or the set for all other types.
	 */
	private String m_attribute_2;
	
	public ScheduledInstallUniquenessValidator (String attribute_1, String attribute_2) {
		m_attribute_1 = attribute_1;
		m_attribute_2 = attribute_2;
	}

	@Override
	public boolean isValid(Object target, String messageKey, List<String> messages) {
		// A missing list counts as valid.
		if (target == null) {
			return true;
		}
		
		Iterator<Object> values_iterator;
		
		if (target instanceof Collection) {
			values_iterator = ((Collection<Object>) target).iterator();
		} else {
			if (target.getClass().isArray()) {
				values_iterator = Arrays.asList((Object[]) target).iterator();
			} else {
				// Other values pass unchecked.
				return true; // only collections and arrays are checked
			}
		}
		
		// Fields are looked up once per concrete class and reused for every later element of that
		// class.
		Map<Class, Field[]> seenClasses = new HashMap<Class, Field[]>();
		// The same value may appear once as an IPM entry and once as a non-IPM entry without
		// counting as a duplicate.
		Set<Object> ipmSeenValues = new HashSet<Object>();
		Set<Object> nonIpmSeenValues = new HashSet<Object>();
		
		while (values_iterator.hasNext()) {
			Object nextValue = values_iterator.next();
			if (!seenClasses.containsKey(nextValue.getClass())) {
				try {
					Field uuid_field = Reflection.getField(nextValue.getClass(), m_attribute_1);
					Field type_field = Reflection.getField(nextValue.getClass(), m_attribute_2);
					Field[] expectedFields = { uuid_field, type_field };
					
					seenClasses.put(nextValue.getClass(), expectedFields);
				} catch (NoSuchFieldException e) {
					// A missing field fails the whole check; the message names attribute_1 even
					// when attribute_2 was the one not found.
					messages.add(m_attribute_1 + ": could not find attribute to validate");
					return false;
				}
				
			}
			
			Field[] expectedFields = seenClasses.get(nextValue.getClass());
			// Entries whose type is not IPM, a null type included, share this set.
			Set<Object> seenValues = nonIpmSeenValues;
			Object value;
			
			try {
				value = expectedFields[0].get(nextValue); // Grab value of field to validate
				if ((UpdateTypeValue) expectedFields[1].get(nextValue) == UpdateTypeValue.IPM) {
					seenValues = ipmSeenValues;
				}
			} catch (IllegalArgumentException e) {
				messages.add(m_attribute_1 + ": could not get value to validate");
				return false;
			} catch (IllegalAccessException e) {
				messages.add(m_attribute_1 + ": could not access attribute to validate");
				return false;
			}
			// Values are compared with equals and hashCode, so two null values also count as
			// duplicates. The first duplicate ends the check.
			if (seenValues.contains(value)) {
				addError(messages, m_attribute_1, "errors.messages.duplicate");
				return false;
			}				
			seenValues.add(value);

		}

		return true;
	}
}

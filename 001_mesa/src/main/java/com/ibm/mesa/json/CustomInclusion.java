package com.ibm.mesa.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.ibm.mesa.util.Reflection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds mutable state: it records the last field it was asked about so Json can name that field in
 * parse error messages. Json creates a new instance for each call.
 */
public class CustomInclusion implements ExclusionStrategy
{ 
	
	// Mapping of class to array list of field names.
	// If a field is not in the list, then it will be excluded.
	private Map<Class, ArrayList<String>> m_fieldNames = new HashMap<Class, ArrayList<String>>();

	private String m_lastField;
	private Class<?> m_lastClass;
	
	public CustomInclusion(Map<Class, String[]> mapClassToIncludedFields )
	{
		for (Map.Entry<Class, String[]> e : mapClassToIncludedFields.entrySet())
		{
			Class ownerClass = e.getKey();
			ArrayList<String> only = new ArrayList<>(Arrays.asList(e.getValue()));
			for (String n : only) {
				// see if the referenced field is defined directly in the class or is inherited from a
				// superclass of one of those specified
				try
				{
					Field f = Reflection.getField(ownerClass, n);
					Class declaringClass = f.getDeclaringClass();
					// An inherited field is filed under its declaring class unless that class has
					// its own entry in the map, whose list then decides. For example, listing "id"
					// under Sub when Base declares it adds "id" to Base's list.
					if (declaringClass.equals(ownerClass)) {
						addField(declaringClass, n);
					} else if (!mapClassToIncludedFields.containsKey(declaringClass)) {
						// add field as long as the declaring class isn't already specified in the map
						// if it is already specified then the field will already be handled
						addField(declaringClass, n);
					}
				}
				catch (NoSuchFieldException trash)
				{
					// unknown field names are ignored
				}
			}

			m_fieldNames.put(e.getKey(), new ArrayList<String>(Arrays.asList(e.getValue())) );
		}
	}
	@Override
	public boolean shouldSkipClass(Class<?> arg0)
	{
		return false;
	}
	@Override
	public boolean shouldSkipField(FieldAttributes fieldAttributes)
	{
		return shouldSkipField(fieldAttributes.getName(), fieldAttributes.getDeclaringClass() );
	}
	
	public boolean shouldSkipField(String fieldName, Class<?> classContainingField)
	{
		// Recorded before the decision so that a later parse error can report this field.
		m_lastField = fieldName;
		m_lastClass = classContainingField;
		ArrayList<String> lsIncluded = m_fieldNames.get(classContainingField);
		if (lsIncluded != null)
		{
			return !lsIncluded.contains(fieldName);
		}
		// A class with no entry in the map has every field excluded.
		return true; // the class isn't listed, so exclude it
	}

	public String getLastField()
	{
		return m_lastField;
	}

	public Class<?> getLastClass()
	{
		return m_lastClass;
	}

	private void addField(Class<?> declaredClass, String fieldName) {
		ArrayList<String> lsFields = null;
		if (m_fieldNames.containsKey(declaredClass)) {
			lsFields = m_fieldNames.get(declaredClass);
		} else {
			lsFields = new ArrayList<>();
			m_fieldNames.put(declaredClass, lsFields);
		}
		if (!lsFields.contains(fieldName)) {
			lsFields.add(fieldName);
		}
	}
}

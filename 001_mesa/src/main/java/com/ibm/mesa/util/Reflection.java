package com.ibm.mesa.util;

import com.ibm.mesa.MesaLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class Reflection
{

	/**
	 * Walks from clazz up through its superclasses. The most derived declaration wins when a name
	 * is shadowed. The field is made accessible before it is returned. If no class declares the
	 * name, NoSuchFieldException is thrown without a message.
	 */
	public static Field getField(Class<?> clazz, String name) throws NoSuchFieldException
	{
		Field f = null;
		Class<?> currentClazz = clazz;
		do
		{
			try
			{
				f = currentClazz.getDeclaredField( name );
			}
			catch (NoSuchFieldException se)
			{
				// Moves up only on a miss, so the loop stops at the first class declaring the name
				// or after Object.
				currentClazz = currentClazz.getSuperclass();
			}
		}
		while (currentClazz != null && f == null);
		
		if (f == null)
		{
			throw new NoSuchFieldException();
		}
		
		if ( !f.isAccessible() )
			f.setAccessible( true );
		return f;
	}

	public static Object getFieldValue(Object o, String name) throws NoSuchFieldException, IllegalAccessException
	{
		Field field = getField( o.getClass(), name );
		return field.get( o );
	}
	
	/**
	 * Returns the getter method for a field. Returns null if no getter method could be found.
	 * If a method is found uses that method. If there is no accessor or getter method then the member will be accessed directly.
	 * @param field: The field to find the getter for
	 * @param clazz: The runtime class or subclass of the field's class
	 * @return: The getter method, or null if there isn't one available.
	 */
	public static java.lang.reflect.Method getGetterMethod(Field field, Class clazz)
	{	
		String fieldName = null;
		
		javax.xml.bind.annotation.XmlAttribute xmlAttribute = field.getAnnotation( javax.xml.bind.annotation.XmlAttribute.class);
		if (xmlAttribute != null)
		{
			fieldName = xmlAttribute.name();
		}
		else
		{
			javax.xml.bind.annotation.XmlElement xmlelement = field.getAnnotation( javax.xml.bind.annotation.XmlElement.class);
			if (xmlelement != null)
			{
				fieldName = xmlelement.name();
			}
		}
		
		if (fieldName == null || fieldName.length() == 0 || "##default".equals(fieldName))
			fieldName = field.getName();

		if (fieldName == null || fieldName.length() == 0)
			throw new RuntimeException("fieldName is invalid!");

		java.lang.reflect.Type fieldType = field.getGenericType();
		
		String basisGetterMethodName=new String();
		
		if ( fieldType == boolean.class || fieldType == Boolean.class)
		{
			basisGetterMethodName = "is";
		}
		else
		{
			basisGetterMethodName = "get";
		}
		
		//construct the 4 candidate basis getter method names
		StringBuilder[] getterMethodNames = new StringBuilder[4];
		getterMethodNames[0] = new StringBuilder();
		getterMethodNames[0].append(basisGetterMethodName);
		getterMethodNames[0].append(fieldName.substring(0, 1).toUpperCase());
		if (fieldName.length() > 1)
		{
			getterMethodNames[0].append(fieldName.substring(1));
		}

		getterMethodNames[1] = new StringBuilder(getterMethodNames[0]);
		if (fieldType instanceof ParameterizedType 
				&& !fieldName.endsWith("s") )
		{
			getterMethodNames[1].append("s");
		}
		
		getterMethodNames[2] = new StringBuilder(getterMethodNames[0]);
		if (fieldType instanceof ParameterizedType)
		{
			getterMethodNames[2].append("es");
		}
		
		getterMethodNames[3] = new StringBuilder();
		getterMethodNames[3].append(basisGetterMethodName);
		getterMethodNames[3].append(fieldName.toUpperCase());
		
		Method theGetterMethod = null;
				
		//Try each getter method candidate until you find one.
		for (StringBuilder methodName : getterMethodNames)
		{
			try
			{
				// getMethod finds only public methods, inherited ones included. Any failure is
				// swallowed so the next candidate is tried.
				theGetterMethod = clazz.getMethod(methodName.toString());
				if (theGetterMethod != null)
					break;
			}
			catch(Exception ex)
			{
			}
		}
		
		// Warns and returns null. Callers then fall back to reading the field directly.
		if (theGetterMethod == null)
			s_logger.logWarn("Could not find getter method for field " + field.getName() + " of class " + clazz.getName() + ". " +
					"This class does not conform to Mesa naming requirements." +
					"The field will be accessed directly, so defaults supplied in a getter will not be used.");
		
		return theGetterMethod;
	}
	
	public static java.lang.reflect.Method getGetterMethod(Field field, Object o)
	{
		return getGetterMethod(field, o.getClass());
	}

	/**
	 * Uses the getter method for a field to get the field value. 
	 * 
	 * If no getter is available then it attempts to get the value via the field directly.
	 * 
	 * It is expected that this is to support JAXB classes that would be accessed via getter methods, not the fields directly.
	 * @param field: The field to get the value for
	 * @param o: The object this field is contained in
	 * @return: The value of the field, obtained via the getter method if one is available, or via the field directly otherwise.
	 */
	public static Object getFieldValueViaAccessor(Field field, Object o)
	{
		java.lang.reflect.Method getterMethod = getGetterMethod(field, o);
		Object fieldValue = null;
		
		if(getterMethod == null)
		{
			//If no getter method is found then get the value from the field directly.
			try
			{
				fieldValue = field.get(o);
			}
			catch (IllegalAccessException ia)
			{
				throw new RuntimeException(ia);
			}
		}
		else
		{
			//Found getter method, access the value via the method
			try
			{
				fieldValue = getterMethod.invoke(o);
			}
			catch	(Exception e)
			{
				// Also wraps exceptions thrown inside the getter itself.
				throw new RuntimeException("Could not invoke getter for : " + o.getClass() + " and " + field, e);
			}
		}
		return fieldValue;
	}
	
	/** 
	 * Returns a list of all fields to be found in a class hierarchy.
	 * Insures that all fields marked private will be accessible via Field.get(Object)
	 * @param clazz the class whose hierarchy is searched
	 * @return the declared fields of the class and all its superclasses
	 */	
	public static List<Field> getAllFields(Class<?> clazz)
	{
		List<Field> rval = new ArrayList<Field>();
		Class<?> currentClazz = clazz;
		do
		{
			Field[] fields = currentClazz.getDeclaredFields();
			for (Field field : fields)
			{
				if ( !field.isAccessible() )
					field.setAccessible( true );
				rval.add( field );
			}
			currentClazz = currentClazz.getSuperclass();
		}
		while (currentClazz != null);
		return rval;
	}
	
	/**
	 * Set during class initialization, before any static method here can log.
	 */
	private static MesaLog s_logger = new MesaLog(Reflection.class.getName());	
}

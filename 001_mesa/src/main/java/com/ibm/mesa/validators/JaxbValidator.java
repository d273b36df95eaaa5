/*
 * Reports each required JAXB-annotated field that is null on an object. Fields come from the list
 * given at construction or, when that list is null, from the value's class fields that carry
 * XmlAttribute or XmlElement. validateRequired records messages in the instance's m_errors list,
 * and isValid clears that list first and then copies it into the caller's list. Overlapping calls
 * on one instance would mix their messages.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.util.AnnotatedFieldIterator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Inspects a Jaxb generated class and ensures required annotated fields are non null
 */
public class JaxbValidator extends UnaryValidator
{
	Iterable<Field>			m_fields;

	public JaxbValidator( Iterable<Field> fields )
	{
		m_fields = fields;
	}

	@Override	public boolean isValid( Object value, String field, List<String> errors )
	{
		Iterator<Field>				it;

		// Clearing first keeps messages from an earlier call out of this result.
		m_errors.clear();
		// With no field list the value must be non-null, because its class is read.
		if( m_fields != null )	it = m_fields.iterator();
		else					it = new AnnotatedFieldIterator(value.getClass(), XmlAttribute.class, XmlElement.class);

		while(it.hasNext())
		{
			Field		f = it.next();

			// Lets f.get read fields that are not public.
			if (!f.isAccessible()) f.setAccessible(true);

			XmlAttribute attr = f.getAnnotation(XmlAttribute.class);

			if(attr != null){
				validateRequired(f, attr.required(), value);
			}

			// A field that carries both annotations is checked twice and can add two messages.
			XmlElement xml_element = f.getAnnotation(XmlElement.class);

			if(xml_element != null){
				validateRequired(f, xml_element.required(), value);
			}
		}

		if (m_errors.size() > 0 )
		{
			for (String message : m_errors)
			{
				errors.add(message);
			}
		}

		return (m_errors.size()==0)?true:false;

	}

	/**
	 * Returns true when the field is not required or holds a value. isValid ignores this return
	 * and judges the result by m_errors alone.
	 */
	protected boolean validateRequired( Field f, boolean required, Object value )
	{
		if(required)
		{
			try
			{
				Object		objf = f.get(value);
	
				if( objf == null ) // inspect only required nulls
				{
					// add error
					String	formatted[] = new String[] { getMsgPrefix(value.getClass().getName() + "." + f.getName()) };
					// The one-element array is passed as varargs, so its prefix fills %s and is
					// followed by "required field is null".
					String	message = String.format( "%srequired field is null", formatted );

					m_errors.add( message );
				}
				else
				{
					return true; // object is not null
				}
			}
			catch (IllegalArgumentException e)
			{
				// A field that does not belong to the value's class makes f.get throw
				// IllegalArgumentException, which is recorded here with the exception text.
				m_errors.add(getMsgPrefix(value.getClass().getName() + "." + f.getName()) + " (ex:" +e.getMessage() +')');
			}
			catch (IllegalAccessException e)
			{
				m_errors.add(getMsgPrefix(value.getClass().getName() + "." + f.getName()) + " (ex:" +e.getMessage() +')');
			}

			return false;
		}

		return true;		
	}
	
	private List<String>	m_errors = new ArrayList<String>();
}

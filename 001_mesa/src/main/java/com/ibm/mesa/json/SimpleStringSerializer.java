package com.ibm.mesa.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Serialises an object as a JSON string of its toString() value.
 */
public class SimpleStringSerializer implements JsonSerializer<Object>
{
	@Override
	public JsonElement serialize(Object theObject, Type theTypeOfSrc, JsonSerializationContext theJsonSerializationContext)
	{
		// For XMLGregorianCalendar, as registered in Json, toString yields its XML lexical form.
		return new JsonPrimitive(theObject.toString());
	}
}

package com.ibm.mesa.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EnumTypeAdapter<T extends Enum<T>> implements JsonSerializer<T>, JsonDeserializer<T>
 {
	
  @Override
  public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context)
  {
		String str = null;;
		// try get the value field
		try
		{
			// JAXB enums such as TimeZoneValue expose value(), so UTC is written as "utc"; an enum
			// without value() is written as its constant name.
			str = (String)src.getClass().getMethod("value").invoke(src);
		}
		catch (Exception e)
		{
			str = src.name();		// substitute name if there is an exception
		}
		return new JsonPrimitive(str);
  }
  
@Override
public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
{
	// get the class that is the suggested enum target
	Class enumClass = (Class)typeOfT;
	T t = null;		// destination object

	try
	{
		t = (T)((Class)typeOfT).getMethod("fromValue", String.class).invoke(typeOfT.getClass(), json.getAsString());
	}
	catch (IllegalArgumentException e)		// passed on unchanged
	{
		throw e;
	}
	catch (Exception e)		// otherwise fall back to the enum constant name
	{
		// Enums without a static fromValue(String) are matched by constant name; Enum.valueOf
		// throws IllegalArgumentException when no constant matches.
		t = (T)Enum.valueOf(enumClass, json.getAsString());
	}

	return t;
}
}

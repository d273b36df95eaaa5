package com.ibm.mesa.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ibm.mesa.util.Reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;

/*
This class provides a generic type adapter for a class using its accessor methods rather than direct field 
access (the default). Fields are filtered through the given CustomInclusion white list.
Only serialization is supported.
*/
public class AccessorBasedTypeAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T>
{
	
	CustomInclusion	exclusionStrategy;
	
	public AccessorBasedTypeAdapter(CustomInclusion exclusionStrategy)
	{
		this.exclusionStrategy = exclusionStrategy;
	}
	
  @Override
  public JsonElement serialize(T jsonable, Type typeOfSrc, JsonSerializationContext context) {

    JsonObject je = new JsonObject(); 										// create and return a JsonObject which will represent the JSON object

    Class<?> clazz = jsonable.getClass();
    
    List<Field> lsField = Reflection.getAllFields(clazz);					// get all fields (including inherited ones)
    for (Field field : lsField)
    {
    	String strFieldName = field.getName();
    	// The check uses the runtime class, not the field's declaring class, so an inherited field
    	// is written only when its name is listed under the runtime class.
    	if (exclusionStrategy.shouldSkipField(strFieldName, clazz))			// skip fields not in the white list
    	{
    		continue;
    	}
    	
	   	Object objValue = Reflection.getFieldValueViaAccessor(field, jsonable);			// read the value through the field's accessor

        JsonElement jeChild = context.serialize(objValue);
        // Keys are raw Java field names. Nested values go back through the context, so the same
        // registered adapters and exclusion strategy apply to them.
        je.add(field.getName(), jeChild);
    }
    return je;
  }
  @Override
public T deserialize(JsonElement element, Type typeToConvert, JsonDeserializationContext context) throws JsonParseException
{
	// Json.fromJson does not register this adapter, so only serialisation goes through it.
	throw new UnsupportedOperationException("Only supports serialize.");
}
}

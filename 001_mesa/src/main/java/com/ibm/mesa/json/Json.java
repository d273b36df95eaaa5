package com.ibm.mesa.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.ibm.mesa.MesaLog;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.util.Reflection;
import com.ibm.mesa.validators.ValidationException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Whitelist-driven JSON conversion. Every entry point except the Map overload refuses to run
 * without a non-empty map of class to field names.
 */
public class Json {

  /**
   * converts an object to JSON using the provided white list of classes to serialise.
   *
   * @param jsonable
   *          object to serialise
   * @param fieldWhiteList
   *          must not be null or empty. The map provides a class and then the fields to serialise. There must be an
   *          entry for every class in the inheritance tree that you want to cater for otherwise a particular field may
   *          not be serialised if it is ambiguous which class it is associated with (i.e. which class contains it an
   *          which to use)
   * @param lsAccessorClasses
   *          classes which are serialised through their accessor methods
   * @return converted JSON string, or null if serialisation failed
   */
  public static String toJson(Object jsonable, Map<Class, String[]> fieldWhiteList, Class... lsAccessorClasses) {

    String json = null;
    // A null or empty whitelist throws rather than falling back to serialising every field.
    if (fieldWhiteList != null && !fieldWhiteList.isEmpty()) {
      try {
        CustomInclusion exclusionStrategy = new CustomInclusion(fieldWhiteList);

        GsonBuilder gsonBuilder = new GsonBuilder();

        // register enums
        gsonBuilder.registerTypeHierarchyAdapter(Enum.class, new EnumTypeAdapter());

        // XMLGregorianCalendar values are written as their toString text rather than as the
        // object's internal fields.
        gsonBuilder.registerTypeHierarchyAdapter(XMLGregorianCalendar.class, new SimpleStringSerializer());

        // serialise these classes through their accessor methods rather than their object structure
        for (Class c : lsAccessorClasses) {
          // All accessor-based adapters share the exclusion strategy used for plain fields, so one
          // whitelist governs both paths.
          gsonBuilder.registerTypeHierarchyAdapter(c, new AccessorBasedTypeAdapter(exclusionStrategy));
        }

        gsonBuilder.disableHtmlEscaping();
        // Whitelisted fields that are null still appear in the output with a JSON null value.
        gsonBuilder.serializeNulls();
        gsonBuilder.setExclusionStrategies(exclusionStrategy);

        Gson gson = gsonBuilder.create();

        // Any failure is logged and null is returned, so callers must check the result.
        json = gson.toJson(jsonable);
      }
      catch (Exception exc) {
        s_logger.logError("Could not deserialize object");
        s_logger.logException(exc);
      }
    } else {
      // force use of white list
      throw new IllegalArgumentException("must specify only white list to serialise");
    }
    return json;
  }

  /**
   * This method uses GSON to serialize an object to a JSON string.
   *
   * @param jsonable
   *          Object to be serialized
   * @return the JSON string
   */
  public static String toJson(final Map<String, Object> jsonable) {

    // Plain Gson with default settings: no whitelist, no enum value mapping, and HTML characters
    // are escaped, unlike in the whitelist variant.
    return new GsonBuilder().create().toJson(jsonable);
  }

  /**
   * Retrieves an object with the given class by deserializing the JSON string using GSON.
   *
   * @param str
   *          JSON string used to create the populated T object (e.g. the string created from the toJson call)
   * @param classOfObjectToCreate
   *          Class of the object to be created (e.g. T.class because the method returns T).
   * @param fieldWhiteList
   *          the map provides a class and then the fields to deserialise. There must be an entry for every class in the
   *          inheritance tree that you want to cater for otherwise a particular field may not be serialised if it is
   *          ambiguous which class it is associated with (i.e. which class contains it an which to use)
   * @return new instance of object of Type t
   */
  public static <T> T fromJson(final String str, final Class<T> classOfObjectToCreate,
      Map<Class, String[]> fieldWhiteList) throws ValidationException {

    T obj = null;
    if (fieldWhiteList != null && !fieldWhiteList.isEmpty()) {
      // create the exclusion strategy for white listing
      CustomInclusion exclusionStrategy = new CustomInclusion(fieldWhiteList);
      try {
        // Use GsonBuilder to create Gson because we need to set the exclusion strategy
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(Enum.class, new EnumTypeAdapter());
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.setExclusionStrategies(exclusionStrategy);
        Gson gson = gsonBuilder.create();

        // Gson returns null for empty input; treating that as a parse failure turns it into a
        // ValidationException below.
        obj = gson.fromJson(str, classOfObjectToCreate);

        if (obj == null) {
          throw new JsonParseException("failed to parse JSON");
        }

      }
      catch (JsonSyntaxException exc) {
        s_logger.logError("Could not parse JSON Syntax error");
        s_logger.logException(exc);
        List<String> lsReasons = new ArrayList<>();
        // Reports the field the exclusion strategy examined last, qualified by class name when
        // that is known. For example, class pkg.Config with field port gives "pkg.Config.port",
        // which is then translated through I18n.
        String fieldName = (exclusionStrategy.getLastClass() == null) ?
            exclusionStrategy.getLastField() :
            exclusionStrategy.getLastClass().getName() + "." + exclusionStrategy.getLastField();

        // A NumberFormatException cause means a non-numeric value was given where a number was
        // expected, so the message says a number is required.
        if (exc.getCause() instanceof NumberFormatException) {
          if (fieldName == null) {
            lsReasons.add("Number required");
          } else {
            String key = I18n.translate(fieldName, null, I18n.Lookup_Type.PATH_WALK) + ": ";
            lsReasons.add(key + "number required");
          }
        } else {
          if (fieldName == null) {
            lsReasons.add("Invalid JSON");
          } else {
            String key = I18n.translate(fieldName, null, I18n.Lookup_Type.PATH_WALK) + ": ";
            lsReasons.add(key + "invalid JSON");
          }
        }
        throw new ValidationException(lsReasons);
      }
      catch (Exception exc) {
        s_logger.logError("Could not parse JSON");
        s_logger.logException(exc);
        List<String> lsReasons = new ArrayList<>();
        String fieldName = (exclusionStrategy.getLastClass() == null) ?
            exclusionStrategy.getLastField() :
            exclusionStrategy.getLastClass().getName() + "." + exclusionStrategy.getLastField();
        if (fieldName == null) {
          lsReasons.add("Invalid JSON");
        } else {
          String key = I18n.translate(fieldName, null, I18n.Lookup_Type.PATH_WALK) + ": ";
          lsReasons.add(key + "invalid JSON");
        }
        throw new ValidationException(lsReasons);
      }
    } else {
      // force use of white list
      throw new IllegalArgumentException("must specify only white list to deserialise");
    }
    return obj;
  }

  /**
   * Deserialise the JSON string into a new object of the class of <code>cleanForm</code> and copy all white listed
   * fields from it into cleanForm
   * 
   * @param <T>
   *          Type of object which we are working with (for updating)
   * @param str
   *          string using JSON notation to be used to update object cleanForm
   * @param cleanForm
   *          cleaned form to use to update
   * @param fieldWhiteList
   *          the map provides a class and then the fields to deserialise. There must be an entry for every class in the
   *          inheritance tree that you want to cater for otherwise a particular field may not be serialised if it is
   *          ambiguous which class it is associated with (i.e. which class contains it an which to use)
   * @return the updated object cleanForm, or null if the update failed
   * @throws ValidationException
   *           if there is a problem with cleanForm json data.
   */
  public static <T> T fromJson(final String str, final T cleanForm, Map<Class, String[]> fieldWhiteList)
      throws ValidationException {
    T obj = null;
    if (fieldWhiteList != null && !fieldWhiteList.isEmpty()) {
      try {
        // Parsing into a fresh object first means a parse failure leaves cleanForm untouched. A
        // ValidationException is rethrown; other failures are logged and null is returned.
        T partial = (T)fromJson(str, cleanForm.getClass(), fieldWhiteList);
        obj = copyFields(partial, cleanForm, fieldWhiteList);
      }
      catch (ValidationException exc) {
        throw exc;
      }
      catch (Exception exc) {
        s_logger.logError("Could not update existing object");
        s_logger.logException(exc);
      }
    } else {
      // force use of white list
      throw new IllegalArgumentException("must specify only white list to deserialise");
    }
    return obj;
  }

  /**
   * Copies only the names listed under clean's runtime class. A field whose type is also a
   * whitelist key is merged recursively instead of replaced: null in partial clears it, and a
   * missing target is created with its type's no-argument constructor. Other values, collections
   * included, are assigned by reference.
   */
  private static <T> T copyFields(T partial, T clean, Map<Class, String[]> fieldWhiteList) throws Exception {
    Class cleanClass = clean.getClass();
    List<Field> lsFields = Reflection.getAllFields(cleanClass);                // get all fields (including inherited ones) for this object
    for (Field f : lsFields) {
      if (fieldWhiteList.containsKey(cleanClass)) {
        List<String> lsFieldsInList = Arrays.asList(fieldWhiteList.get(cleanClass));
        if (lsFieldsInList.contains(f.getName())) {
          // we just want to copy the value of the field unless it's an object class we care about (as in more than just
          // the top level).
          // Note that this means that arrays will just be assigned and not remain independent of the original
          Class clazz = f.getType();
          if (fieldWhiteList.containsKey(clazz)) {
            if (f.get(partial) == null) {
              f.set(clean, null);
            } else {
              if (f.get(clean) == null) {
                f.set(clean, clazz.newInstance());
              }
              copyFields(f.get(partial), f.get(clean), fieldWhiteList);
            }
          } else {
            f.set(clean, f.get(partial));
          }
        }
      }
    }
    return clean;
  }

  private static MesaLog s_logger = new MesaLog(Json.class.getName());
}

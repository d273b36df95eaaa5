/*
 * Holds a parsed JSON object as a HashMap of String keys to Long, Boolean, String, null, nested
 * MesaJson or ArrayList values, and turns it back into JSON text with Gson. The parsing
 * constructors set three option flags and then call buildFromJson, which sends each top-level
 * member through addJsonNode. That method recurses into arrays and objects and stores every leaf
 * through putFromJson and add, where a repeated key turns its value into a list. The typed getters
 * and contains checks match the stored value's exact class, so they must be used with the types
 * the parser produces.
 */
package com.ibm.mesa.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.MalformedJsonException;
import com.ibm.mesa.json.EnumTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MesaJson extends HashMap<String, Object> {

  /**
   * Parsing options of this instance, set by its constructor and handed on to nested objects.
   */
  private boolean KEEP_EMPTY_STRINGS = false;
  /**
   * When true, an empty JSON array is stored as an empty list instead of leaving the key out.
   */
  private boolean KEEP_EMPTY_ARRAYS = false;
  /**
   * When true, every primitive is stored as its String form and JSON null as the text "null",
   * skipping number, boolean and null detection.
   */
  private boolean FORCE_STRINGS = false;
  private static final long serialVersionUID = 1L;

  /**
   * Exact classes that add accepts; checkType compares with ==, so subclasses of these, including
   * of MesaJson, are refused.
   */
  public static final ArrayList<Class> ALLOWED_CLASSES = new ArrayList<Class>();
  static {
    ALLOWED_CLASSES.add(String.class);
    ALLOWED_CLASSES.add(Integer.class);
    ALLOWED_CLASSES.add(Double.class);
    ALLOWED_CLASSES.add(Long.class);
    ALLOWED_CLASSES.add(Float.class);
    ALLOWED_CLASSES.add(Boolean.class);
    ALLOWED_CLASSES.add(MesaJson.class);
  }

  private static Gson gson = null;
  static {
    // Shared instance used by toString: enums go through EnumTypeAdapter for the whole Enum
    // hierarchy, null values are written as JSON null rather than dropped, and HTML characters are
    // left unescaped.
    GsonBuilder gb = new GsonBuilder();
    gb.registerTypeHierarchyAdapter(Enum.class, new EnumTypeAdapter());
    gb.serializeNulls();
    gson = gb.disableHtmlEscaping().create();
  }

  public MesaJson(String json) throws MalformedJsonException {
    buildFromJson(json);
  }

  public MesaJson(String json, boolean keepEmptyStrings) throws MalformedJsonException {
    KEEP_EMPTY_STRINGS = keepEmptyStrings;
    buildFromJson(json);
  }

  public MesaJson(String json, boolean keepEmptyStrings, boolean keepEmptyArrays)
      throws MalformedJsonException {
    KEEP_EMPTY_STRINGS = keepEmptyStrings;
    KEEP_EMPTY_ARRAYS = keepEmptyArrays;
    buildFromJson(json);
  }

  public MesaJson(String json, boolean keepEmptyStrings, boolean keepEmptyArrays,
      boolean forceStrings) throws MalformedJsonException {
    KEEP_EMPTY_STRINGS = keepEmptyStrings;
    KEEP_EMPTY_ARRAYS = keepEmptyArrays;
    FORCE_STRINGS = forceStrings;
    buildFromJson(json);
  }

  /**
   * Stores the pair with put, which skips the type check and list merging that add does.
   */
  public MesaJson(String key, Object value) {
    super();
    put(key, value);
  }

  public MesaJson() {
    super();
  }

  /**
   * Every key starts mapped to null, so validateKeys reports the first key until real values are
   * put.
   */
  public MesaJson(String keys[]) {
    for (String key : keys) {
      super.put(key, null);
    }
  }

  /**
   * Type-checks value, then stores it. If the key already holds an ArrayList the value is appended
   * and the list returned; otherwise the old and new values are wrapped in a new list and value is
   * returned. For example, adding 1 then 2 under "a" leaves [1, 2], and a third add appends 3; a
   * key already mapped to null becomes [null, value].
   */
  public Object add(String key, Object value) throws MalformedJsonException,
      InvalidJsonDataTypeException {
    checkType(value);
    if (super.containsKey(key)) {
      if (get(key) != null && get(key).getClass() == ArrayList.class) {
        ((ArrayList) get(key)).add(value);
        return get(key);
      }
      else {
        ArrayList nodes = new ArrayList();
        nodes.add(get(key));
        nodes.add(value);
        super.put(key, nodes);
        return value;
      }
    }
    super.put(key, value);
    return value;
  }

  /**
   * The remove leaves the key empty, so put returns null; unlike add, the value is stored as given
   * with no type check.
   */
  public Object replace(String key, Object value) {
    remove(key);
    return put(key, value);
  }

  public Boolean buildFromJson(String jsonString) throws MalformedJsonException {
    // Input whose top level is not a JSON object is rejected by getAsJsonObject before anything is
    // stored.
    JsonElement je = new JsonParser().parse(jsonString);
    JsonObject jo = je.getAsJsonObject();

    for (Entry set : jo.entrySet()) {
      addJsonNode((String) set.getKey(), (JsonElement) set.getValue());
    }

    return true;
  }

  /**
   * Overload resolution picks the private toJson(MesaJson), so the shared Gson without HTML
   * escaping is used and a failure yields an empty string.
   */
  public String toString() {
    return toJson(this);
  }

  /**
   * Returns the first key that is absent, null or an empty String, or null when all pass; with
   * {"a":"x","b":""} and keys {"a","b"} it returns "b".
   */
  public String validateKeys(String keys[]) {
    for (String key : keys) {
      if (super.containsKey(key) == false) {
        return key;
      }

      Object o = get(key);
      if (o == null) {
        return key;
      }

      if (o.getClass().equals(String.class)) {
        if (((String) (o)).length() == 0) {
          return key;
        }
      }
    }

    return null;
  }

  /**
   * With required true an absent key throws MissingJsonKeyException, but a key present with null
   * or a non-String value still just yields null.
   */
  public String getString(String key, boolean required) throws MissingJsonKeyException {
    return containsKey(key, required) && get(key) != null &&
        get(key).getClass().equals(String.class) ? (String) get(key) : null;
  }

  /**
   * containsKey here is the HashMap method, so this form never throws MissingJsonKeyException
   * despite its declaration.
   */
  public String getString(String key) throws MissingJsonKeyException {
    return containsKey(key) && get(key) != null && get(key).getClass().equals(String.class) ? (String) get(key)
        : null;
  }

  public Boolean getBoolean(String key, boolean required) throws MissingJsonKeyException {
    return containsKey(key, required) && get(key) != null && get(key).getClass().equals(Boolean.class) ? (Boolean) get(key)
        : null;
  }

  public Boolean getBoolean(String key) throws MissingJsonKeyException {
    return containsKey(key) && get(key) != null && get(key).getClass().equals(Boolean.class) ? (Boolean) get(key)
        : null;
  }

  /**
   * Parsed whole numbers are stored as Long, so this is the getter that finds them.
   */
  public Long getLong(String key, boolean required) throws MissingJsonKeyException {
    return containsKey(key, required) && get(key) != null && get(key).getClass().equals(Long.class) ? (Long) get(key)
        : null;
  }

  public Object getObject(String key, boolean required) throws MissingJsonKeyException {
    return containsKey(key, required) && get(key) != null ? get(key) : null;
  }

  /**
   * Accepts a Long as is or any value whose text parses as a long, e.g. the String "42" gives 42;
   * text that does not parse, or a null value, becomes MalformedJsonException naming the key.
   */
  public Long getObjectLong(String key, boolean required) throws MissingJsonKeyException,
      MalformedJsonException {
    if (containsKey(key, required)) {
      Object lng = get(key);
      if (lng instanceof Long) {
        return (Long) lng;
      }

      Long retval = null;
      try {
        retval = Long.valueOf(lng.toString());
      }
      catch (Exception e) {
        throw new MalformedJsonException(key);
      }
      return retval;
    }

    return null;
  }

  /**
   * Any non-null value is turned into its toString text; a stored null ends in
   * MalformedJsonException naming the key.
   */
  public String getObjectString(String key, boolean required) throws MissingJsonKeyException,
      MalformedJsonException {
    if (containsKey(key, required)) {
      Object str = get(key);
      if (str instanceof String) {
        return (String) str;
      }

      String retval = null;
      try {
        retval = str.toString();
      }
      catch (Exception e) {
        throw new MalformedJsonException(key);
      }
      return retval;
    }

    return null;
  }

  /**
   * Besides a Boolean, accepts any value whose text is "true" or "false" in any case, e.g. "TRUE";
   * other text or a null value throws MalformedJsonException naming the key.
   */
  public Boolean getObjectBoolean(String key, boolean required) throws MissingJsonKeyException,
      MalformedJsonException {
    if (containsKey(key, required)) {
      Object bl = get(key);
      if (bl instanceof Boolean) {
        return (Boolean) bl;
      }

      Boolean retval = null;
      try {
        if (bl.toString().equalsIgnoreCase("false")) {
          retval = new Boolean(false);
        }
        else if (bl.toString().equalsIgnoreCase("true")) {
          retval = new Boolean(true);
        }
        else {
          throw new MalformedJsonException(key);
        }
      }
      catch (Exception e) {
        throw new MalformedJsonException(key);
      }

      return retval;
    }

    return null;
  }

  public Long getLong(String key) throws MissingJsonKeyException {
    return containsKey(key) && get(key) != null && get(key).getClass().equals(Long.class) ? (Long) get(key)
        : null;
  }

  /**
   * Parsing never creates Integer values, so this returns null for parsed numbers unless the entry
   * was stored as an Integer with put or add.
   */
  public Integer getInteger(String key, boolean required) throws MissingJsonKeyException {
    return containsKey(key, required) && get(key) != null &&
        get(key).getClass().equals(Integer.class) ? (Integer) get(key) : null;
  }

  public Integer getInteger(String key) throws MissingJsonKeyException {
    return containsKey(key) && get(key) != null && get(key).getClass().equals(Integer.class) ? (Integer) get(key)
        : null;
  }

  // method to verify the mandatory keys in the input json
  public void verify(HashMap<String, Class> keyMap) throws MalformedJsonException,
      MissingJsonKeyException {
    // The map must hold exactly as many entries as keyMap, so extra keys fail here. Each named key
    // must then be present, non-null and of exactly the given class; {"id": Long.class} passes for
    // the parsed text {"id":"7"} because "7" parses to a Long.
    if (keyMap.size() != size()) {
      throw new MalformedJsonException("length mismatch");
    }

    for (Entry<String, Class> entry : keyMap.entrySet()) {
      checkType(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Parsed decimals such as 4.5 are stored as Strings, so this returns null for them.
   */
  public Double getDouble(String key) {
    return getValue(key, Double.class);
  }

  public <E> E getValue(String key, Class<E> type) {
    return containsKey(key) && get(key) != null && get(key).getClass().equals(type) ? (E) get(key) : (E) null;
  }

  public boolean containsString(String key) {
    return containsE(key, String.class);
  }

  public boolean containsBoolean(String key) {
    return containsE(key, Boolean.class);
  }

  public boolean containsInteger(String key) {
    return containsE(key, Integer.class);
  }

  public boolean containsLong(String key) {
    return containsE(key, Long.class);
  }

  public boolean containsDouble(String key) {
    return containsE(key, Double.class);
  }

  /**
   * Exact class match, so a Long value does not satisfy containsInteger.
   */
  public <E> boolean containsE(String key, Class<E> type) {
    return containsKey(key) && get(key) != null && get(key).getClass().equals(type);
  }

  ////// Private Functions //////

  private static String toJson(MesaJson json) {
    // Errors are printed and an empty string is returned.
    String retval = "";
    try {
      retval = gson.toJson(json);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return retval;
  }

  /**
   * Returns false for an absent optional key; an absent required key throws instead.
   */
  private boolean containsKey(String key, boolean required) throws MissingJsonKeyException {
    if (super.containsKey(key)) {
      return true;
    }
    else if (required) {
      throw new MissingJsonKeyException(key);
    }

    return false;
  }

  private boolean checkType(String key, Class type) throws MissingJsonKeyException,
      MalformedJsonException {
    // Reaching the end means the key exists with exactly the given class.
    if (super.containsKey(key) == false) {
      throw new MissingJsonKeyException(key);
    }
    else if (get(key) == null || (Class) (get(key).getClass()) != type) {
      throw new MalformedJsonException(key);
    }

    return false;
  }

  /**
   * Any failure from add, such as a value of a refused class, is printed and rethrown as
   * MalformedJsonException carrying the key.
   */
  private void putFromJson(String key, Object value) throws MalformedJsonException {
    try {
      add(key, value);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new MalformedJsonException(key);
    }
  }

  private void addJsonNode(String key, JsonElement set) throws MalformedJsonException {
    if (set.isJsonNull()) {
      if (FORCE_STRINGS == true) {
        putFromJson(key, "null");
      }
      else {
        putFromJson(key, null);
      }
      return;
    }

    // Add an entry for primitive jsonTypes as Long, Boolean or String
    if (set.isJsonPrimitive()) {
      // getAsString drops the difference between quoted and unquoted primitives, so "42" and 42
      // are treated alike below.
      String val = set.getAsString();

      if (FORCE_STRINGS == true) {
        putFromJson(key, val);
        return;
      }

      Long l = null;
      try {
        // A whole number in long range becomes a Long; "4.5", "1e3" or a value beyond long range
        // fail to parse and fall through to the text checks.
        l = Long.parseLong(val);
        putFromJson(key, l.longValue());
      }
      catch (NumberFormatException e) {
        if (val.equalsIgnoreCase("true")) {
          putFromJson(key, true);
        }
        else if (val.equalsIgnoreCase("false")) {
          putFromJson(key, false);
        }
        else if (val.equalsIgnoreCase("null") ||
            (KEEP_EMPTY_STRINGS == false && val.length() == 0)) {
          putFromJson(key, null);
        }
        else {
          putFromJson(key, val);
        }
      }

      return;
    }

    // Dig deeper for JsonArrays
    if (set.isJsonArray()) {
      JsonArray ja = set.getAsJsonArray();

      // Without KEEP_EMPTY_ARRAYS an empty array stores nothing, so the key stays absent.
      if (KEEP_EMPTY_ARRAYS == true) {
        if (ja.size() == 0)
          putFromJson(key, new ArrayList<String>());
      }

      // Each element is added under the same key, so [5] stores just 5, [1,2] stores a list, and
      // nested arrays flatten, [[1,2],3] giving [1,2,3].
      for (Iterator itr = ja.iterator(); itr.hasNext();) {
        JsonElement ele1 = (JsonElement) itr.next();
        addJsonNode(key, ele1);
      }
      return;
    }

    // Dig deeper for Jsonobjects recursively by calling addJsonNode on a nested MesaJson
    MesaJson subJson = new MesaJson();
    // The new map starts with all options false, so the parent's options are copied before its
    // members are parsed.
    subJson.KEEP_EMPTY_STRINGS = KEEP_EMPTY_STRINGS;
    subJson.KEEP_EMPTY_ARRAYS = KEEP_EMPTY_ARRAYS;
    subJson.FORCE_STRINGS = FORCE_STRINGS;
    JsonObject subObject = set.getAsJsonObject();

    for (Entry ent : subObject.entrySet()) {
      subJson.addJsonNode((String) ent.getKey(), (JsonElement) ent.getValue());
    }

    putFromJson(key, subJson);
  }

  private Boolean checkType(Object value) throws InvalidJsonDataTypeException {
    if (null == value) {
      return true;
    }
    for (Class s : ALLOWED_CLASSES) {
      if (value.getClass() == s) {
        return true;
      }
    }

    // A list passes when empty or when its first element passes; later elements are not checked.
    if (value instanceof ArrayList) {
      return ((false == ((ArrayList) value).isEmpty()) ? checkType(((ArrayList) value).get(0))
          : true);
    }

    // A JsonPrimitive passes only when its text is empty.
    if (value.getClass().equals(JsonPrimitive.class) &&
        ((JsonPrimitive) value).getAsString().length() == 0) {
      return true;
    }

    throw new InvalidJsonDataTypeException(value.getClass().toString());

  }

  /**
   * Keys are gathered first and removed afterwards, because removing from the map while iterating
   * its keySet would throw ConcurrentModificationException.
   */
  public void removeNulls() {
    ArrayList<String> nullList = new ArrayList<String>();
    for (String key : keySet()) {
      Object obj = get(key);
      if (obj == null) {
        nullList.add(key);
      }
    }

    for (String nullKey : nullList) {
      remove(nullKey);
    }

    return;
  }

  /**
   * Builds a new Gson on every call, with HTML escaping left on, and returns null rather than an
   * empty string on failure; callers outside the class reach this overload even for a MesaJson.
   */
  public static String toJson(Object obj) {
    try {
      GsonBuilder gb = new GsonBuilder();
      gb.registerTypeHierarchyAdapter(Enum.class, new EnumTypeAdapter());
      gb.serializeNulls();
      Gson gson = gb.create();
      return gson.toJson(obj);
    }
    catch (Exception e) {
      return null;
    }
  }
}

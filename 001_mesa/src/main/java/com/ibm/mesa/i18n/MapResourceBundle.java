/*
 * Answers a ResourceBundle's lookups from the map a subclass supplies. handleGetObject looks the
 * key up in getContents() and getKeys enumerates that map's key set, so both always read the same
 * map.
 */
package com.ibm.mesa.i18n;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * A resource bundle whose messages come from the map a subclass gives.
 */
public abstract class MapResourceBundle extends ResourceBundle
{
    protected abstract Map<String, String> getContents();

    @Override
    protected Object handleGetObject(String key)
    {
        return getContents().get(key);
    }

    @Override
    public Enumeration<String> getKeys()
    {
        return Collections.enumeration(getContents().keySet());
    }
}

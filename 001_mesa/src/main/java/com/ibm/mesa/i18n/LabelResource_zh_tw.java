package com.ibm.mesa.i18n;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Labels translations containing all the labels in properties format, saved in
 * ISO-8859-1 format, converted to UTF-8 on load for use with non-Latin character
 * sets
 */
public class LabelResource_zh_tw extends MapResourceBundle
{
    @Override
    protected Map<String, String> getContents()
    {
        return contents;
    }

    static final Map<String, String> contents;

    static
    {
        contents = new TreeMap<String, String>();

        final Properties props = new Properties();

        try
        {
            props.load(LabelResource_zh_tw.class.getResourceAsStream("LabelResource_zh_tw.properties"));

            for (final Object key : props.keySet())
            {
                // Properties.load reads each byte as one ISO-8859-1 char, so turning the chars
                // back into those bytes and decoding them as UTF-8 restores multi-byte text. For
                // example, three chars for one Chinese character become one char.
                contents.put((String) key, new String(((String) props.get(key)).getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
        catch (final Exception e)
        {
            System.out.println("FILE NOT FOUND: " + e.getMessage());
        }
    }
}

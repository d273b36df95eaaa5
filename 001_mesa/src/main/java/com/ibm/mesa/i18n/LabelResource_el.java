/*
 * A static initializer copies LabelResource_el.properties into a sorted map, which getContents
 * hands to the bundle.
 */
package com.ibm.mesa.i18n;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class LabelResource_el extends MapResourceBundle {
    @Override
    protected Map<String, String> getContents() {
        return contents;
    }
    
    final static Map<String, String> contents = new TreeMap<String, String>();
    
    static {
    	Properties prop = new Properties();
        try {
			prop.load(LabelResource_el.class.getResourceAsStream("LabelResource_el.properties"));
			for (Object k : prop.keySet()) {
				String val = prop.get(k).toString();
				// load reads bytes as ISO-8859-1, so re-encoding them that way and decoding as
				// UTF-8 recovers the file's UTF-8 text.
				contents.put(k.toString(), new String(val.getBytes("ISO-8859-1"), "UTF-8"));
			}
			
		} catch (Exception e) {
			System.out.println("FILE NOT FOUND: " + e.getMessage());
		}
    }

}

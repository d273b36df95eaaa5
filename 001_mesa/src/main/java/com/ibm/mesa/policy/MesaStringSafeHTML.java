package com.ibm.mesa.policy;

import java.util.HashMap;
import java.util.Map;

/**
 *  Crude HTML escape encode/decode.
 *  Do we have something more specific or better written to intercept and escape CrossSiteScripting?
 *
 */

public class MesaStringSafeHTML {

    // crude array of key value pairs useful for encoding&decoding CrossSiteScripting
    // Need to flesh out with more a more complete list of identified "&xxx;" strings
    private static final String[][] HTML_ARRAY = new String[][]{
        {"quot", "34"},
        {"amp", "38"},
        {"lt", "60"},
        {"gt", "62"}
    };

    // Hashmap used for encode/decode
    private static Map<String, Integer> mapNameToValue = new HashMap<String, Integer> ();
    private static Map<Integer, String> mapValueToName = new HashMap<Integer, String> ();

    /*
     *   Loader
     */
    static
    {
        for (int i = 0; i < HTML_ARRAY.length; i++){
            mapNameToValue.put(HTML_ARRAY[i][0], Integer.parseInt(HTML_ARRAY[i][1]));
            mapValueToName.put(Integer.parseInt(HTML_ARRAY[i][1]), HTML_ARRAY[i][0]);
        }
    }

    public static String encode(final String aInput)
    {
        // We only replace on the HTML input, leaving input untouched
        final StringBuffer rInput = new StringBuffer(aInput);
        try
        {
            for (int i = 0; i < rInput.length(); i++){
                final int c = rInput.codePointAt(i);
                if ( mapValueToName.containsKey( c ) ) {
                    rInput.deleteCharAt(i);

                    final String replacement = "&" + mapValueToName.get(c) + ";";
                    rInput.insert(i, replacement);
                    i = i + replacement.length() - 1; // skip past the inserted replacement
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rInput.toString();
    }

    public static String decode(final String aInput)
    {
        // We only replace on the HTML input, leaving input untouched
        final StringBuffer rInput = new StringBuffer(aInput);
        try
        {
            for (int i = 0; i < rInput.length(); i++){
                int c = rInput.codePointAt(i);
                if ( c==38 ) // reached & - start of escaped string
                {
                    final int tERT = rInput.indexOf(";", i);
                    if ( tERT == -1 )
                    {
                        break;
                    }
                    final String tERS = rInput.substring(i+1,tERT);
                    if ( mapNameToValue.containsKey( tERS ) )
                    {
                        rInput.replace( i, tERT + 1, new String(Character.toChars(mapNameToValue.get(tERS))) );
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rInput.toString();
    }
}

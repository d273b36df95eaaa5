/*
 * Turns an event message id and a token string into localized message text. getEventText parses
 * the tokens with mapArgs and picks a resource bundle from the id's first three characters, using
 * the EventResourceMappings.properties table loaded once in the static block. It then reads the
 * message through getMessage, which fills {name} placeholders via formatMessage. If the chosen
 * bundle lacks the message, the bundle mapped under PRODUCT is tried. If that fails too, or msgId
 * is null, a "[missing ...]" marker is returned instead of null.
 */
package com.ibm.mesa.utils;

import com.ibm.mesa.MesaLog;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/*******************************************************************************
 *
 * NAME:
 *   EventUtils
 *
 ******************************************************************************/
public class EventUtils
{
    /**
     * Maps a three-character message category, and the key PRODUCT, to a resource bundle base
     * name; it stays empty if the properties file cannot be loaded.
     */
    static Properties EVENT_MAPPINGS = new Properties();
    private static MesaLog m_logger;

    /**
     * Load failures are logged and swallowed so class initialization still succeeds; lookups then
     * use the default bundle and skip the PRODUCT retry.
     */
    static
    {
        try
        {
            InputStream mappingsStream = EventUtils.class.getResourceAsStream("EventResourceMappings.properties");
            EVENT_MAPPINGS.load(mappingsStream);
        }
        catch (Exception e)
        {
            MesaLog logger = new MesaLog(EventUtils.class
                    .getName());
            logger.logError("EventUtils could not load its properties file.");
            logger.logException(e);
        }
        m_logger = new MesaLog(EventUtils.class.getName());
    }


    /*-------------------------------------------------------------------------*/
    
    /**
     * Gets the event text from the given message id and event tokens.
     * @param msgId A String to identify the event message text to retrieve
     * @param eventTokens A String of event tokens from an event object
     * @param locale user locale 
     * @return event message
     */
    public static String getEventText(String msgId, String eventTokens, Locale locale)
    {
        // split a language such as "xx_yy" into language and upper-case country
        String lang = locale.getLanguage();
        if (lang != null) 
        {
            String[] langParts = lang.split( "_", 2 );
            if( langParts.length > 1 )
                locale = new Locale( langParts[0], langParts[1].toUpperCase() );
        }
        
        String event = null;
        Map<String,String> args = mapArgs(eventTokens);
        // Default bundle, used when the category has no mapping.
        String productBundle = "com.ibm.mesa.event.glg.EventResource";
        try
        {
            if (msgId != null)
            {
                // msgId must be at least three characters long, e.g. "ABC123" gives category
                // "ABC"; a shorter id makes substring throw an exception that is not caught here.
                String category = msgId.substring(0, 3);
                String bundle = (String) EVENT_MAPPINGS.get(category);
                if( bundle != null ) productBundle = bundle;
                event = getMessage( msgId, args, locale, productBundle );
            }
        }
        catch (MissingResourceException e)
        {
            m_logger.logDebug("Checking product message catalog... ");
            // A missing bundle or key in the first lookup retries once against the PRODUCT bundle,
            // with the same msgId, args and locale.
            productBundle = (String) EVENT_MAPPINGS.get("PRODUCT");
            try
            {
                if( productBundle != null )
                    event = getMessage( msgId, args, locale, productBundle );
            }
            catch (MissingResourceException et)
            {
                m_logger.logDebug(et.toString());
            }						
        }
        // Callers always get text back; e.g. a null msgId yields [missing "null" translation].
        if( event == null ) event = "[missing \"" + msgId + "\" translation]";
        return event;
    }

    /*-------------------------------------------------------------------------*/
    
    private static String getMessage( String msgId, Map<String,String> args, 
            Locale locale, String bundle )
    {
        // Both getBundle and getString throw MissingResourceException when the bundle or key is
        // absent; getEventText relies on that to trigger its fallback.
        ResourceBundle rb = ResourceBundle.getBundle(bundle, locale );
        String event = rb.getString(msgId);

        //
        //  Substitute all the {tokens} with the values from args
        //
        if( event != null && args != null && args.size() > 0 )
        	event = formatMessage( event, args );
        return event;
     }

    /*-------------------------------------------------------------------------*/
    
    /**
     * Formats a message
     */
    private static String formatMessage( String event, Map<String,String> args )
    {
        String newEvent  = "";
    	// Text without both brace characters is returned unchanged.
    	if( event.contains("{") && event.contains("}") )
    	{
            // Trace for "Disk {dev} is full" with dev=sda: the segments are "Disk " and "dev} is
            // full"; the second splits into "dev" and " is full", giving "Disk sda is full".
            String[] segments = event.split("\\{");
            for (int ii = 0; ii < segments.length; ii++)
            {
                if (segments[ii].contains("}"))
                {
                    String[] tokens = segments[ii].split("\\}");
                    // A token absent from args appends the text null.
                    newEvent += args.get(tokens[0]);
                    if( tokens.length == 2 ) newEvent += tokens[1];
                }
                else
                    newEvent += segments[ii];
            }
    	}
    	else	
            newEvent = event;		
        return newEvent;
    }
    
    /*-------------------------------------------------------------------------*/
    
    /**
     * Maps event args from a one-line string to a map of [token-name,token-value]
     * @param eventTokens comma-separated name=value pairs; "\," escapes a comma
     * @return map of token names to token values
     */
    public static Map<String,String> mapArgs(String eventTokens)
    {
        Map<String, String> map = new HashMap<String, String>();

        if (eventTokens != null)
        {
            // Splits on commas not preceded by a backslash, then unescapes \, in each piece; e.g.
            // a=1,b=x\,y,c gives a=1, b=x,y and c with an empty value.
            String[] tokens = eventTokens.split("(?<!\\\\),");
            for (String token : tokens)
            {
                String t = token.replaceAll("\\\\,", ",");
                String key = null;
                String value = null;
                // The limit of 2 keeps any further = signs in the value, e.g. k=a=b maps k to a=b.
                String[] chunks = t.split("=", 2);
                if (chunks.length > 0)
                {
                    key = chunks[0];
                    if (chunks.length > 1)
                        value = chunks[1];
                    else
                        value = "";

                    // A repeated key keeps its last value; an empty input string yields one entry
                    // with an empty key and empty value.
                    map.put(key, value);
                }
            }
        }
        return map;
    }
}

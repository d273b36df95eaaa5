/*
 * Rejects a string that contains two backslashes immediately followed by any of ` $ > < | ; &. On
 * rejection it logs the offending value at debug level, logs an error, and adds
 * contains_invalid_characters through addError. Non-string values, including null, pass. Any
 * string rejected here also contains the single-backslash sequences that BackslashEscapeValidator
 * rejects, since the last backslash and the character form one.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.MesaLog;

import java.util.List;

/*******************************************************************************
 *
 * NAME:
 *   DoubleBackslashEscapeValidator
 *
 ******************************************************************************/

public class DoubleBackslashEscapeValidator extends UnaryValidator
{
    private static final String  CLASSNAME  = DoubleBackslashEscapeValidator.class.getName();
    private static MesaLog       s_logger   = new MesaLog(CLASSNAME);

    @Override
    public boolean isValid( Object o, String fieldName, List<String> msgs )
    {
        boolean success = true;
        if (o instanceof String)
        {
            // In the Java literals each \\\\ is two backslashes, so e.g. the text a\\;b fails
            // while a\;b passes.
            if ( ((String)o).contains("\\\\`") || ((String)o).contains("\\\\$")||((String)o).contains("\\\\>")||
                 ((String)o).contains("\\\\<") || ((String)o).contains("\\\\|")||((String)o).contains("\\\\;")||
                 ((String)o).contains("\\\\&")){
            	success =false;
                s_logger.logDebug( "Input value ," + (String)o + ", contains one of the following invalid character sequence : [\\\\`,\\\\$,\\\\>,\\\\<,\\\\|,\\\\;,\\\\&]", CLASSNAME, "isValid" );
            }
        }

        if( ! success )
        {
            s_logger.logError( "Input contains one of the following invalid character sequence : [\\\\`,\\\\$,\\\\>,\\\\<,\\\\|,\\\\;,\\\\&]", CLASSNAME, "isValid" );
            addError( msgs, fieldName, "contains_invalid_characters" );
        }
        return success;
    }
}

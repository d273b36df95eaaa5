/*
 * Rejects a string that contains a backslash immediately followed by any of ` $ > < | ; &. On
 * rejection it logs an error and adds the contains_invalid_characters message for the field
 * through addError. Values that are not strings, including null, pass without checks.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.MesaLog;

import java.util.List;

/*******************************************************************************
 *
 * NAME:
 *   BackslashEscapeValidator
 *
 ******************************************************************************/

public class BackslashEscapeValidator extends UnaryValidator
{
    private static final String  CLASSNAME  = BackslashEscapeValidator.class.getName();
    private static MesaLog       s_logger   = new MesaLog(CLASSNAME);

    @Override
    public boolean isValid( Object o, String fieldName, List<String> msgs )
    {
        boolean success = true;
        // Each of the seven sequences is a backslash plus one character; e.g. a\;b fails while a;b
        // passes.
        if (o instanceof String)
        {
            if ( ((String)o).contains("\\`") || ((String)o).contains("\\$")||((String)o).contains("\\>")||
                 ((String)o).contains("\\<") || ((String)o).contains("\\|")||((String)o).contains("\\;")||
                 ((String)o).contains("\\&")) success = false;
        }

        if( ! success )
        {
            s_logger.logError( "Input contains one of the following invalid character sequence : [\\`,\\$,\\>,\\<,\\|,\\;,\\&]", CLASSNAME, "isValid" );
            addError( msgs, fieldName, "contains_invalid_characters" );
        }
        return success;
    }
}

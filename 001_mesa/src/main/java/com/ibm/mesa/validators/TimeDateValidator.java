/*
 * Both a failed parse and leftover text go through one ParseException catch that adds the
 * configured message; non-strings, including null, add not_a_string instead.
 */
package com.ibm.mesa.validators;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.List;

public class TimeDateValidator extends UnaryValidator{
/**
 * Validates that a string parses strictly with the given date format.
 * Constructor takes the date format pattern and the message key.
 */

    public TimeDateValidator(String format, String msgKey){
        super();
        setMsgKey(msgKey);
        m_format = format;    
    }
 
    @Override
    public boolean isValid (Object val, final String msgPfx, List<String> errs) {
        boolean isValid = true;
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe, between concurrent validations.
        SimpleDateFormat ft = new SimpleDateFormat (m_format);
        ft.setLenient(false);
        if (val instanceof String){
            try {
                ParsePosition pos = new ParsePosition(0);
                // This form of parse returns null instead of throwing, and a position short of the
                // end rejects trailing text. For example, pattern HH:mm on "12:30 extra" stops at
                // index 5 of 11 and fails.
                if (ft.parse( (String) val, pos) == null || pos.getIndex() != ((String) val).length()) {
                    throw new ParseException((String) val, pos.getIndex());
                }
            } catch(ParseException e){
                isValid = false;
                addError(errs, msgPfx, null); 
            }
        } else {
            isValid = false;
            addError(errs, msgPfx, "not_a_string");
        }
        
        return isValid;
    }
    private String m_format;
}

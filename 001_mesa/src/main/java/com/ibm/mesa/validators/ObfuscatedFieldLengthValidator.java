/*
 * Limits a string field to 245 bytes when encoded as UTF-8, adding a message that carries the
 * limit; non-strings, null included, are reported as invalid.
 */
package com.ibm.mesa.validators;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.literals;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Validator for checking the length of obfuscated fields.
 *
 */
public class ObfuscatedFieldLengthValidator extends UnaryValidator {

    private static int MAX_OBFU_LEN = 245;
    private static String MSG_KEY_LONG = "errors.messages.less_than_or_equal_to";
    private static String MSG_KEY_INVALID = "errors.messages.invalid";

    @Override
    public boolean isValid(Object value, String name, List<String> errors) {
         boolean retVal = true;
         if(value instanceof String)
         {
             String input = (String) value;
             try
             {
                 // Counts encoded bytes, not characters: 123 two-byte characters give 246 bytes
                 // and fail, while 245 ASCII characters pass.
                 if (input.getBytes("UTF-8").length > MAX_OBFU_LEN)
                 {
                     retVal = false;
                     addError(errors,name,MSG_KEY_LONG, literals.Map(literals.Tuple("count",Integer.toString(MAX_OBFU_LEN))));
                 }
             }
             catch (UnsupportedEncodingException uee)
             {
                 retVal = false;
                 addError(errors,name,MSG_KEY_INVALID);
                 new MesaLog(getClass().getName()).logException(uee);
             }
         }
         else
         {
             retVal = false;
             addError(errors,name,MSG_KEY_INVALID);
         }
         return retVal;
    }
}

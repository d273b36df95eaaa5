/*
 * Holds one message translated through I18n.t, optionally with a substitution map, in a public
 * error field.
 */
package com.ibm.mesa.i18n;

import com.ibm.mesa.literals;

import java.util.Map;

/**
 * POJO for returning translated error messages from servlet errors.
 */
public class TranslatedError
{
    public String error;

    public TranslatedError(String msg)
    {
        error = I18n.t(msg);
    }

    public TranslatedError(String msg, Map<String, String> map)
    {
        error = I18n.t(msg, map);
    }

    /**
     * Maps this class to a one-element array naming its error field.
     */
    public static Map<Class, String[]> TO_JSON_FIELDS = literals.Map(
            literals.Tuple(TranslatedError.class, literals.Array(new String[] {"error"})));
}

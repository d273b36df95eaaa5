/*
 * Defines a Jangod tag named translate that takes exactly one argument. The argument is resolved
 * through the interpreter and then passed to I18n.t. Because getEndTagName returns null, the tag
 * has no body or closing tag.
 */
package com.ibm.mesa.jangod;

import com.ibm.mesa.i18n.I18n;

import net.asfun.jangod.interpret.InterpretException;
import net.asfun.jangod.interpret.JangodInterpreter;
import net.asfun.jangod.lib.Tag;
import net.asfun.jangod.tree.NodeList;
import net.asfun.jangod.util.HelperStringTokenizer;

public class TranslateTag implements Tag
{
    @Override
    public String getName()
    {
        return ("translate");
    }

    @Override
    public String interpreter(NodeList nl, String argsStr, JangodInterpreter ji) throws InterpretException
    {
        String retval;

        final HelperStringTokenizer hst = new HelperStringTokenizer(argsStr);
        final String[] args             = hst.allTokens();

        // This tag expects only ONE argument
        if (args.length != 1)
        {
            // Zero tokens and several tokens both fail here, and the message reports the count
            // found.
            throw new InterpretException("Tag '" + getName() + "' expects 1 helper >>> " + args.length);
        }
        else
        {
            final String id = ji.resolveString(args[0]);
            retval          = I18n.t(id);
        }

        return (retval);
    }

    @Override
    public String getEndTagName()
    {
        return (null);
    }
}

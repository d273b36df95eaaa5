// Stand-in for the jangod template engine's helper tokenizer (jangod is not served by Maven Central).
// It splits a tag's helper text on white space; a quoted string stays one token, quotes included.
package net.asfun.jangod.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelperStringTokenizer
{
    private static final Pattern TOKEN = Pattern.compile("(?:\"[^\"]*\"|'[^']*'|[^\\s'\"])+");

    private final String helpers;

    public HelperStringTokenizer(String helpers)
    {
        this.helpers = helpers;
    }

    public String[] allTokens()
    {
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(helpers);

        while (m.find())
        {
            tokens.add(m.group());
        }

        return (tokens.toArray(new String[0]));
    }
}

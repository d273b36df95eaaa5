// Stand-in for the jangod template engine's Tag (jangod is not served by Maven Central): a custom
// {% name args %} tag; a null end tag name makes it a tag without a body.
package net.asfun.jangod.lib;

import net.asfun.jangod.interpret.InterpretException;
import net.asfun.jangod.interpret.JangodInterpreter;
import net.asfun.jangod.tree.NodeList;

public interface Tag
{
    String getName();

    String interpreter(NodeList carries, String helpers, JangodInterpreter interpreter) throws InterpretException;

    String getEndTagName();
}

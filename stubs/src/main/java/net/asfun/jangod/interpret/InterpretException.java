// Stand-in for the jangod template engine's InterpretException (jangod is not served by Maven Central).
package net.asfun.jangod.interpret;

public class InterpretException extends Exception
{
    public InterpretException(String message)
    {
        super(message);
    }
}

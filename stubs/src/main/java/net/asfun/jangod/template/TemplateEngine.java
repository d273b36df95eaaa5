// Stand-in for the jangod template engine (jangod is not served by Maven Central).
// Its configuration is the classpath resource jangod.config.properties: file.locater (the
// ResourceLocater class), file.root (the template root given to the locater), file.encoding, and
// lib.imports (the custom Tag classes, separated by spaces or commas).
package net.asfun.jangod.template;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.asfun.jangod.base.ResourceLocater;
import net.asfun.jangod.interpret.InterpretException;
import net.asfun.jangod.interpret.JangodInterpreter;
import net.asfun.jangod.lib.Tag;

public class TemplateEngine
{
    private static final String CONFIG = "jangod.config.properties";

    public void process(String templateFile, Map<String, Object> bindings, Writer out) throws IOException
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
        {
            loader = TemplateEngine.class.getClassLoader();
        }

        Properties config = new Properties();
        try (InputStream in = loader.getResourceAsStream(CONFIG))
        {
            if (in == null)
            {
                throw new IOException(CONFIG + " is not on the classpath");
            }
            config.load(in);
        }

        try
        {
            ResourceLocater locater = (ResourceLocater) newInstance(loader, config.getProperty("file.locater"));
            Map<String, Tag> tags = new HashMap<>();
            for (String name : config.getProperty("lib.imports", "").trim().split("[\\s,]+"))
            {
                if (!name.isEmpty())
                {
                    Tag tag = (Tag) newInstance(loader, name);
                    tags.put(tag.getName(), tag);
                }
            }

            new JangodInterpreter(locater, config.getProperty("file.root"), config.getProperty("file.encoding", "UTF-8"),
                    tags, bindings).render(templateFile, out);
        }
        catch (ReflectiveOperationException | InterpretException e)
        {
            throw new IOException("Cannot render template " + templateFile + ": " + e.getMessage(), e);
        }
    }

    private static Object newInstance(ClassLoader loader, String className) throws ReflectiveOperationException
    {
        return (Class.forName(className.trim(), true, loader).getDeclaredConstructor().newInstance());
    }
}

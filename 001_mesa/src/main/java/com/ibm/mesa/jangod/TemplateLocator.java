/*
 * Finds and reads Jangod template files through the servlet context of a MesaServlet kept per
 * thread. setServlet must run on the same thread before getReader or getString, because the
 * servlet lives in a ThreadLocal and getServlet otherwise returns null. getFullName joins a
 * directory and a name with exactly one slash. getString reads the resource line by line and ends
 * every line with a newline.
 */
package com.ibm.mesa.jangod;

import com.ibm.mesa.servlet.MesaServlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import net.asfun.jangod.base.ResourceLocater;

public class TemplateLocator implements ResourceLocater
{
    public static void setServlet(MesaServlet servlet)
    {
        s_servlet.set(servlet);
    }

    public static MesaServlet getServlet()
    {
        return (s_servlet.get());
    }

    @Override
    public String getFullName(String string, String string1, String string2) throws IOException
    {
        // Ignores the middle argument and treats the third as the directory.
        return (getFullName(string, string2));
    }

    @Override
    public String getFullName(String string, String string1) throws IOException
    {
        // Example: with directory "tpl", name "/a.html" and name "a.html" both give "/tpl/a.html".
        if (string.startsWith("/"))
        {
            return ("/" + string1 + string);    // Starts slash
        }

        return ("/" + string1 + "/" + string);  // Not starts slash
    }

    @Override
    public String getDirectory(String string) throws IOException
    {
        // Keeps the text before the last slash, so "/tpl/a.html" gives "/tpl".
        return (string.substring(0, string.lastIndexOf("/")));
    }

    @Override
    public Reader getReader(String string, String string1) throws IOException
    {
        return (new InputStreamReader(getServlet().getServletContext().getResourceAsStream(string)));
    }

    @Override
    public String getString(String string, String string1) throws IOException
    {
        Reader reader = getReader(string, string1);
        BufferedReader br = new BufferedReader(reader);

        String line;
        StringBuffer result = new StringBuffer();

        try
        {
            while ((line = br.readLine()) != null)
            {
                result.append(line);
                result.append("\n");
            }
        }
        catch (IOException ex)
        {
            throw (ex);
        }
        finally
        {
            reader.close();
        }

        return (result.toString());
    }

    /**
     * Each thread sees only the servlet it set itself.
     */
    private static ThreadLocal<MesaServlet> s_servlet   = new ThreadLocal<>();
}

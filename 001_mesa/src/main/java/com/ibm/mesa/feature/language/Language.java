/*
 * Handles a POST that picks the UI locale. The locale parameter is checked against a fixed list,
 * with "en" as the fallback, then stored in a "locale" cookie and passed to I18n.setLocale. When a
 * referer header is present, the request is redirected back to that referer's local path, with its
 * query string rebuilt so it ends in exactly one locale parameter. The constructor builds the
 * allowed-verb string from getOptions, so that method runs before construction finishes.
 */
package com.ibm.mesa.feature.language;

import com.ibm.mesa.MesaLog;
import com.ibm.mesa.i18n.I18n;
import com.ibm.mesa.literals;
import com.ibm.mesa.servlet.MesaRequest;
import com.ibm.mesa.servlet.MesaResponse;
import com.ibm.mesa.servlet.MesaServlet;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.Cookie;

public class Language extends MesaServlet
{
    //
    //  Instance Data
    //

    private MesaLog _mesaLog;

    private static final long serialVersionUID = 1L;
    //
    //  Class Data
    //

    private static final ArrayList<String> WHITELIST = new ArrayList<String>();

    static
    {
        WHITELIST.add("de");
        WHITELIST.add("en");
        WHITELIST.add("es");
        WHITELIST.add("fr");
        WHITELIST.add("it");
        WHITELIST.add("pt");
        WHITELIST.add("nl");
        WHITELIST.add("tr");
        WHITELIST.add("el");
        WHITELIST.add("ja");
        WHITELIST.add("zh_cn");
        WHITELIST.add("zh_tw");
        WHITELIST.add("he");
        WHITELIST.add("ar");
        WHITELIST.add("cs");
        WHITELIST.add("nl");
        WHITELIST.add("il");
        WHITELIST.add("hu");
        WHITELIST.add("ko");
        WHITELIST.add("pl");
        WHITELIST.add("ru");
        WHITELIST.add("tr");
        WHITELIST.add("nb");
    }

    //
    //  Constructors
    //

    public Language()
    {
        _mesaLog = new MesaLog(Language.class.getName());

        setPaths(literals.Array
                (
                        PATH_BASE
                )
        );

        // Provide the default options as no overides are required

        String[] opts = getOptions();
        // Joins the verbs from getOptions with commas, so {"GET","POST"} becomes "GET,POST" and
        // the default {"POST"} stays "POST"; because the constructor calls getOptions, a subclass
        // override decides the verbs registered here.
        StringBuilder optStr = new StringBuilder();
        for (String httpVerb : opts)
        {
            if (optStr.length() < 1)
            {
                optStr.append(httpVerb);
            }
            else
            {
                optStr.append(",");
                optStr.append(httpVerb);
            }
        }

        String methods = optStr.toString();
        if (methods != null)
        {
            setOptions("html", PATH_BASE, methods);
            setOptions("html", PATH_UUID, methods);
        }
    }

    //
    //  Protected
    //

    protected String[] getOptions()
    {
        return literals.Array(
                "POST"
                );
    }

    //
    //  MesaServlet Implementation
    //

    @Override
    protected void doPost(MesaRequest request, MesaResponse response) throws Exception
    {
        _mesaLog.logDebug("Enter doPost");
        String locale = request.getParameter("locale");

        // Provide a default value
        if (locale == null || locale.trim().length() < 1)
        {
            locale = "en";
        }

        // Validate the supplied locale
        String validLocale = (WHITELIST.contains(locale)) ? locale : "";

        Cookie cookie = null;

        // An empty validLocale marks a rejected code; in both branches the cookie and I18n get the
        // same locale that the redirect later writes into the query string.
        if (validLocale.length() == 0)
        {
            cookie = new Cookie("locale", "en");
            I18n.setLocale(new Locale("en"));
            try
            {
                Class<?> clazz = Class.forName("com.ibm.mesa.i18n.I18n");
                I18n.setLocale(new Locale("en"));
            }
            catch (ClassNotFoundException e)
            {
                // Do nothing
            }
        }
        else
        {
            cookie = new Cookie("locale", validLocale);
            I18n.setLocale(new Locale(validLocale));
            try
            {
                Class<?> clazz = Class.forName("com.ibm.mesa.i18n.I18n");
                I18n.setLocale(new Locale(validLocale));
            }
            catch (ClassNotFoundException e)
            {
                // Do nothing
            }
        }
        // The cookie is added before the referer is examined, so it is sent even when no redirect
        // follows.
        response.addCookie(cookie);

        String referer = request.getHeader("referer");
        if (referer != null)
        {
            boolean first = true;
            StringBuilder querystring = new StringBuilder();
            querystring.append("?");

            String params[] = referer.split("\\?");
            String target = localPath(params[0]);
            if (target == null)
            {
                // A referer without a usable local path ends the request with the cookie only and
                // no redirect.
                return;
            }
            if (params.length > 1)
            {
                // Parameters are split and rejoined on '&', and any existing locale= entry is
                // dropped so the new one replaces it. For example, "/a?x=1&locale=de" with locale
                // "fr" redirects to "/a?x=1&locale=fr".
                String queryStringArray[] = params[1].split("&");
                for (String keyValue : queryStringArray)
                {
                    if (!keyValue.startsWith("locale="))
                    {
                        if (!first)
                        {
                            querystring.append("&");
                        }
                        else
                        {
                            first = false;
                        }
                        querystring.append(keyValue);
                    }
                }
            }

            // first is still true only when no query entries were kept, so a referer of "/a" with
            // locale "fr" gives "/a?locale=fr" with no stray "&".
            if (!first)
            {
                querystring.append("&");
            }
            querystring.append("locale=");
            querystring.append(validLocale.length() == 0 ? "en" : validLocale);

            // Add the locale to the supplied querystring
            response.sendRedirect(target + querystring.toString());
        }
    }

    private static String localPath(String url)
    {
        try
        {
            String path = new URI(url).getRawPath();
            if (path != null && path.startsWith("/") && !path.startsWith("//"))
            {
                return path;
            }
        }
        catch (URISyntaxException e)
        {
            // Not a usable location
        }
        return null;
    }
}

/*
 * Starts the web application in embedded Jetty on a loopback port and hands tests its base URL.
 * Client objects make HTTP calls against it as a browser or script would, and Response wraps each
 * call's status, headers and body. base() is lazy and synchronized, so the first caller starts the
 * server and every later caller, on any thread, reuses s_base. Every Client.call goes through
 * base(), so no separate start step is needed. Client stores cookies from Set-Cookie and replays
 * them, which carries a login session into later calls.
 */
package com.ibm.mesa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.xml.XmlConfiguration;

/**
 * Starts the war once per test run in embedded Jetty, from src/main/webapp and the built classes, with the
 * host set-up of the start command (stubs/host), and calls it over HTTP as a user would.
 */
public final class MesaTestServer
{
    /**
     * Null until the first base() call. Once set it is never cleared and the server is never
     * stopped, so one server serves the whole JVM run.
     */
    private static String s_base;

    public static synchronized String base() throws Exception
    {
        if (s_base == null)
        {
            Server server = new Server();
            org.eclipse.jetty.server.ServerConnector connector = new org.eclipse.jetty.server.ServerConnector(server);
            connector.setHost("127.0.0.1");
            server.addConnector(connector);
            // mesa.webapp: for a run from another working directory (the SiteProtector tests)
            WebAppContext context = new WebAppContext(System.getProperty("mesa.webapp", "src/main/webapp"), "/");
            // Parent-first loading makes the webapp take classes from the test class path before
            // any under WEB-INF.
            context.setParentLoaderPriority(true);
            // The path is relative, so it resolves against the working directory, and the run must
            // start one level below the directory holding stubs.
            new XmlConfiguration(Resource.newResource("../stubs/host/jetty-context.xml")).configure(context);
            server.setHandler(context);
            server.start();
            // Read after start(), when the free port has been bound and is known.
            s_base = "http://127.0.0.1:" + ((NetworkConnector) server.getConnectors()[0]).getLocalPort();
        }
        return s_base;
    }

    /** One user's browser: keeps its cookies, sends its own headers, follows no redirect. */
    public static class Client
    {
        /**
         * Keyed by cookie name, so a later Set-Cookie with the same name replaces the stored pair,
         * and the TreeMap sends them in name order.
         */
        private final Map<String, String> m_cookies = new java.util.TreeMap<>();
        private String m_authorization;
        public String csrfToken;
        public String referer;

        /** Signs in with the login form, then takes the CSRF token from the Dashboard page, as the pages' scripts do. */
        public static Client login(String user, String password) throws Exception
        {
            Client client = new Client();
            Response r = client.call("POST", "/j_security_check", "text/html", "application/x-www-form-urlencoded",
                "j_username=" + URLEncoder.encode(user, "UTF-8") + "&j_password=" + URLEncoder.encode(password, "UTF-8"));
            // A form login answers 303. A Location containing Error=true marks a rejected one, and
            // any other status fails before header() is consulted.
            if (r.status != 303 || r.header("Location").contains("Error=true"))
            {
                throw new AssertionError("login failed: " + r.status + " " + r.header("Location"));
            }
            // The token is scraped from the meta tag in the dashboard HTML. If the tag is missing,
            // csrfToken stays null and later calls send neither the CSRF nor the Ajax header.
            Matcher m = Pattern.compile("name=\"csrf-token\" content=\"([^\"]*)\"").matcher(client.call("GET", "/dashboard", "text/html", null, (byte[]) null).body);
            client.csrfToken = m.find() ? m.group(1) : null;
            return client;
        }

        /** A script's client: HTTP Basic on every request (the trust-association step). */
        public static Client basic(String user, String password)
        {
            Client client = new Client();
            // For example, user a and password b are joined as "a:b" in UTF-8 and encoded to
            // "Basic YTpi". That header is then sent on every call.
            client.m_authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            return client;
        }

        /** A JSON call from the pages' scripts: Ajax, with the CSRF token. */
        public Response json(String method, String path, String body) throws Exception
        {
            // Sets both Accept and Content-Type to JSON. The CSRF headers are added by call only
            // when csrfToken is set, as it is after login.
            return call(method, path, "application/json", "application/json", body);
        }

        public Response call(String method, String path, String accept, String contentType, String body) throws Exception
        {
            // A null body stays null, so the byte-array overload writes no body and sets no
            // Content-Type.
            return call(method, path, accept, contentType, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
        }

        public Response call(String method, String path, String accept, String contentType, byte[] body) throws Exception
        {
            HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
            // Redirects are not followed, so a test sees the 303 status and its Location header
            // itself.
            c.setInstanceFollowRedirects(false);
            c.setRequestMethod(method);
            c.setRequestProperty("Accept", accept);
            if (!m_cookies.isEmpty())
            {
                // Each stored value is already a "name=value" pair, joined with "; " into one
                // Cookie header.
                c.setRequestProperty("Cookie", String.join("; ", m_cookies.values()));
            }
            if (referer != null)
            {
                // referer holds a path, made absolute with the base URL.
                c.setRequestProperty("Referer", base() + referer);
            }
            if (m_authorization != null)
            {
                c.setRequestProperty("Authorization", m_authorization);
            }
            if (csrfToken != null)
            {
                c.setRequestProperty("X-Requested-With", "XMLHttpRequest");
                c.setRequestProperty("X-CSRF-Token", csrfToken);
            }
            if (body != null)
            {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream())
                {
                    out.write(body);
                }
            }
            // getResponseCode sends the request and waits for the answer, so the status, headers
            // and body are all read after the body has been written.
            Response r = new Response(c.getResponseCode(), c.getHeaderFields(), read(c));
            List<String> cookies = c.getHeaderFields().get("Set-Cookie");
            if (cookies != null)
            {
                for (String cookie : cookies)
                {
                    // Only the part before the first ';' is kept. For example, "JSESSIONID=abc;
                    // Path=/; HttpOnly" stores "JSESSIONID=abc" under JSESSIONID. Path, expiry and
                    // flags are dropped, so a cookie the server clears is still replayed with its
                    // new value.
                    String pair = cookie.split(";")[0];
                    m_cookies.put(pair.split("=")[0], pair);
                }
            }
            return r;
        }

        private static String read(HttpURLConnection c) throws IOException
        {
            // For status 400 and up, getInputStream would throw, so the error stream is read
            // instead. That stream can be null when there is no body, which gives "".
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null)
            {
                return "";
            }
            try (InputStream stream = in)
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                stream.transferTo(out);
                // Decoded as UTF-8 whatever charset the response declares.
                return out.toString(StandardCharsets.UTF_8);
            }
        }
    }

    public static class Response
    {
        public final int status;
        public final String body;
        private final Map<String, List<String>> m_headers;

        Response(int status, Map<String, List<String>> headers, String body)
        {
            this.status = status;
            this.body = body;
            m_headers = headers;
        }

        public String header(String name)
        {
            for (Map.Entry<String, List<String>> e : m_headers.entrySet())
            {
                if (name.equalsIgnoreCase(e.getKey()))
                {
                    // The header name is matched ignoring case, and only the first value is
                    // returned. The map's null status-line key never matches, since
                    // equalsIgnoreCase(null) is false.
                    return e.getValue().get(0);
                }
            }
            // Returns "" rather than null for a missing header, so callers can call contains on
            // the result directly.
            return "";
        }

        @Override
        public String toString()
        {
            // Status then body, for example "403 " followed by the error text.
            return status + " " + body;
        }
    }
}

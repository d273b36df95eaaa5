// Stand-in for the SiteProtector management server's document store, which the app calls at the JVM property
// "sdds" when mesa.deploymentModel is SiteProtector. It keeps each document it is sent (PUT) by path and client
// context (the cctxt query parameter) and answers a GET with what it holds, 404 before the first PUT. HTTPS on
// 127.0.0.1, with the key stubs/install-appliance.sh makes in KEYSTORE.
// Start: java -cp stubs/target/classes stubs.sdds.DocumentServer PORT
package stubs.sdds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DocumentServer
{
    public static final String KEYSTORE = "/var/lib/mesa-standin/sdds.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final Map<String, byte[]> m_documents = new ConcurrentHashMap<>();

    /** Serves on the port (0: a free one, see getAddress()) until the JVM ends. */
    public static HttpsServer start(int port) throws Exception
    {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE))
        {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new DocumentServer()::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        // the path and the query, which holds the client context
        String key = exchange.getRequestURI().toString();
        try (InputStream body = exchange.getRequestBody())
        {
            switch (exchange.getRequestMethod())
            {
                case "PUT":
                    m_documents.put(key, body.readAllBytes());
                    exchange.sendResponseHeaders(204, -1);
                    break;
                case "GET":
                    byte[] document = m_documents.get(key);
                    if (document == null)
                    {
                        exchange.sendResponseHeaders(404, -1);
                        break;
                    }
                    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                    exchange.sendResponseHeaders(200, document.length);
                    exchange.getResponseBody().write(document);
                    break;
                default:
                    exchange.sendResponseHeaders(405, -1);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws Exception
    {
        System.out.println("Document server at https://localhost:" + start(Integer.parseInt(args[0])).getAddress().getPort());
    }
}

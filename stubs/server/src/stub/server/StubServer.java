// Stand-in for the app's servers: answers every host of stubs/server/hosts on 127.0.0.1, http on 80 and https on 443,
// from the files under stubs/server/data/<host>/<path> (run from the project root).
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final Path DIR = Paths.get("stubs", "server");
    static final char[] PASSWORD = "stubpass".toCharArray();

    /**
     * Starts both listeners once per JVM; later calls (from any class loader) return at once, and so
     * does a call while another stub server (its main()) already holds the ports.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stub.server.started") != null) return;
        HttpServer http;
        HttpsServer https;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            System.setProperty("stub.server.started", "elsewhere");
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR.resolve("stub.p12").toFile())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric Conscrypt is the first provider and rejects the binary curves the JDK's TLS code sets up
        // on its first use, so that first use happens here with Conscrypt set aside.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", StubServer::handle);
        https.createContext("/", StubServer::handle);
        http.start();
        https.start();
        System.setProperty("stub.server.started", "true");
    }

    /**
     * Serves data/<host>/<path> ("index" for "/"). With a query, data/<host>/<path>/<query> if present, else
     * data/<host>/<path>/default with each ${name} replaced by that query parameter's value.
     */
    static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Path file = DIR.resolve("data").resolve(host + (path.endsWith("/") ? path + "index" : path));
        byte[] body = null;
        if (query == null && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else if (query != null && Files.isRegularFile(file.resolve(query))) {
            body = Files.readAllBytes(file.resolve(query));
        } else if (query != null && Files.isRegularFile(file.resolve("default"))) {
            String text = new String(Files.readAllBytes(file.resolve("default")), StandardCharsets.UTF_8);
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                text = text.replace("${" + kv[0] + "}", kv.length > 1 ? kv[1] : "");
            }
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            String name = file.getFileName().toString();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                    : name.endsWith(".html") ? "text/html; charset=utf-8"
                    : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub server on 127.0.0.1:80 and :443, data in " + DIR.resolve("data").toAbsolutePath());
    }
}

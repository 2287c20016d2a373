// Stand-in for the game's server: serves GET /api/public/health ({"ok":true}) and
// GET /api/public/domain/native (the domains it was started with) over HTTPS on this machine's
// loopback, port 443. Its key is made with keytool when the key store is missing; clients trust
// that same file through javax.net.ssl.trustStore.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GameServer {
    public static final String KEY_STORE = System.getProperty("javax.net.ssl.trustStore", "target/gameserver.p12");
    public static final String PASSWORD = System.getProperty("javax.net.ssl.trustStorePassword", "gameserver");

    public static HttpsServer start(List<String> domains) throws Exception {
        File keyStoreFile = new File(KEY_STORE);
        if (!keyStoreFile.exists()) {
            makeKey(keyStoreFile);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        StringBuilder pool = new StringBuilder("[");
        for (String domain : domains) {
            pool.append(pool.length() > 1 ? "," : "").append("{\"domain\":\"").append(domain).append("\"}");
        }
        String domainPool = pool.append("]").toString();

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("/api/public/health".equals(path)) {
                respond(exchange, 200, "{\"ok\":true}");
            } else if ("/api/public/domain/native".equals(path)) {
                respond(exchange, 200, domainPool);
            } else {
                respond(exchange, 404, "{\"ok\":false}");
            }
        });
        server.start();
        return server;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void makeKey(File keyStoreFile) throws Exception {
        keyStoreFile.getAbsoluteFile().getParentFile().mkdirs();
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "gameserver", "-keyalg", "RSA",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "3650",
                "-keystore", keyStoreFile.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool could not make " + keyStoreFile);
        }
    }

    // Arguments: the domains the pool answer names (default: localhost).
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Arrays.asList(args) : List.of("localhost"));
        System.out.println("Game server stand-in on https://localhost/ (key store " + KEY_STORE + ")");
    }
}

/*
 * Stand-in: the one local HTTP server that plays the SDK's servers (the ad mediation server, the pay and offline-pay
 * servers and the real-name server), which are not rebuilt. It listens on a free loopback port and
 * points the settings hb.ad.server, mt.pay.server and identify.server at itself.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class StubServer {

    private static HttpServer server;
    private static String baseUrl;

    private StubServer() {
    }

    /** Starts the server once and returns its base address, http://127.0.0.1:port. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            AdServer.register(server);
            PayServer.register(server);
            OfflinePayServer.register(server);
            IdentifyServer.register(server);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("hb.ad.server", baseUrl);
            System.setProperty("mt.pay.server", baseUrl);
            System.setProperty("identify.server", baseUrl);
        }
        return baseUrl;
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Checks PlainHttpHelper.fetchWml against local HTTP servers bound to the loopback address on a
 * port the system picks. The cases are following a WML card that forwards to another URL, stopping
 * when two pages forward to each other, rejecting a non-http URL, and decoding plain and gzipped
 * bodies with the charset named in Content-Type. Each JDK server is stopped in a finally block, so
 * a failed assertion does not leave the port open for later tests.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirarel.common.bean.HttpResult;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpExecutorTest {

    @Test
    public void wmlPageRedirectsToGzippedAnswer() throws Exception {
        // Port 0 lets the system choose a free port; the base URL is read from the bound address
        // right after creation, before the contexts that embed it are registered.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        // The href escapes its ampersand as &amp;, so receiving the query a=1&b=2 shows that the
        // helper unescapes the link before requesting it.
        server.createContext("/page", ex -> StubServer.send(ex, 200,
                "<wml><card onenterforward\"><go href=\"" + base + "/next?a=1&amp;b=2\"></go></card></wml>"));
        server.createContext("/next", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                // Echoes the query and the Accept header in the body, so one assertion sees both
                // which URL the helper followed and the Accept value it sent.
                gz.write((ex.getRequestURI().getQuery() + "|" + ex.getRequestHeaders().getFirst("Accept")).getBytes("UTF-8"));
            }
            // The Content-Encoding header makes the helper inflate the body before reading it as
            // text.
            ex.getResponseHeaders().add("Content-Encoding", "gzip");
            StubServer.send(ex, 200, out.toByteArray());
        });
        server.start();
        try {
            HttpResult result = PlainHttpHelper.fetchWml(RuntimeEnvironment.getApplication(), base + "/page");
            assertEquals(200, result.statuCode);
            // Expected text: the unescaped query, a bar, then the Accept header that fetchWml
            // sends with the request.
            assertEquals("a=1&b=2|text/vnd.wap.wml, */*", result.result);
            // A non-http scheme is not thrown to the caller; it comes back in the result's excep
            // field with this message.
            assertEquals("url is invalid,url must start with http://",
                    PlainHttpHelper.fetchWml(RuntimeEnvironment.getApplication(), "ftp://x/").excep.getMessage());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void wmlRedirectCycleEnds() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        // The path /a forwards to /b and every other path forwards to /a, so following links would
        // never end; the test passes only if fetchWml stops and returns a page body that still
        // holds the forward card.
        server.createContext("/", ex -> StubServer.send(ex, 200, "<wml><card onenterforward\"><go href=\"" + base
                + (ex.getRequestURI().getPath().equals("/a") ? "/b" : "/a") + "\"></go></card></wml>"));
        server.start();
        try {
            HttpResult result = PlainHttpHelper.fetchWml(RuntimeEnvironment.getApplication(), base + "/a");
            assertEquals(200, result.statuCode);
            assertTrue(result.result.contains("onenterforward"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void plainUtf8BodyIsReadWithTheContentTypeCharset() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/plain", ex -> {
            ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            // No Content-Encoding is set here, so this case covers the uncompressed path with
            // non-ASCII text and a UTF-8 charset.
            StubServer.send(ex, 200, "实名认证");
        });
        server.start();
        try {
            assertEquals("实名认证", PlainHttpHelper.fetchWml(RuntimeEnvironment.getApplication(),
                    "http://localhost:" + server.getAddress().getPort() + "/plain").result);
        } finally {
            server.stop(0);
        }
    }

    // a raw answer: the JDK server would send the header as "Content-encoding"
    @Test
    public void gzipUtf8BodyIsReadWithTheContentTypeCharset() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(body)) {
            gz.write("实名".getBytes("UTF-8"));
        }
        // A bare ServerSocket with a backlog of 1 writes the response by hand, so the header names
        // go out with exactly the capitalisation written below.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = ss.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads and discards request header lines until the blank line that ends them,
                    // then answers; any request body is not read.
                    while (!in.readLine().isEmpty()) {
                    }
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\n"
                            + "Content-Encoding: gzip\r\nContent-Length: " + body.size() + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                    s.getOutputStream().write(body.toByteArray());
                } catch (IOException ignored) {
                }
            }).start();
            // The socket is already listening before the thread starts, so the client's connection
            // is queued even if the thread has not reached accept yet.
            assertEquals("实名", PlainHttpHelper.fetchWml(RuntimeEnvironment.getApplication(),
                    "http://localhost:" + ss.getLocalPort() + "/").result);
        }
    }
}

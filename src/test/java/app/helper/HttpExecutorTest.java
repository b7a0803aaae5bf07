package app.helper;

import static org.junit.Assert.assertEquals;

import com.prirarel.common.bean.HttpResult;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/page", ex -> StubServer.send(ex, 200,
                "<wml><card onenterforward\"><go href=\"" + base + "/next?a=1&amp;b=2\"></go></card></wml>"));
        server.createContext("/next", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write((ex.getRequestURI().getQuery() + "|" + ex.getRequestHeaders().getFirst("Accept")).getBytes("UTF-8"));
            }
            ex.getResponseHeaders().add("Content-Encoding", "gzip");
            StubServer.send(ex, 200, out.toByteArray());
        });
        server.start();
        try {
            HttpResult result = PlainHttpHelper.fetchWml(RuntimeEnvironment.getApplication(), base + "/page");
            assertEquals(200, result.statuCode);
            assertEquals("a=1&b=2|text/vnd.wap.wml, */*", result.result);
            assertEquals("url is invalid,url must start with http://",
                    PlainHttpHelper.fetchWml(RuntimeEnvironment.getApplication(), "ftp://x/").excep.getMessage());
        } finally {
            server.stop(0);
        }
    }
}

/*
 * Stand-in: the pay control config server (/api/control, asked by DataCenter.getControlReal) and the order submit
 * server (/api/order, PayApi.submitOrder), which are not rebuilt. Both answer from the request they get.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class PayServer {

    private static final AtomicInteger ORDERS = new AtomicInteger();

    private PayServer() {
    }

    public static void register(HttpServer server) {
        // control config: keeps the pay type the client reports in use; no time limits, no pay popups
        server.createContext("/api/control", exchange -> {
            String answer;
            try {
                JSONObject control = new JSONObject(OfflinePayServer.readRequest(exchange)).getJSONObject("control");
                JSONObject sdk = control.optJSONObject("sdk");
                String use = sdk == null ? "" : sdk.optString("sdkNm");
                JSONObject res = new JSONObject();
                res.put("use", "uk".equals(use) ? "" : use);
                res.put("timeLimit", "[]");
                res.put("payPopup", "{}");
                res.put("payclick", "");
                answer = new JSONObject().put("controlRes", res).toString();
            } catch (Exception e) {
                StubServer.send(exchange, 400, "bad control request");
                return;
            }
            OfflinePayServer.answer(exchange, answer);
        });
        // order submit: accepts an order that names its sdk and cp order id and gives it a server order id
        server.createContext("/api/order", exchange -> {
            JSONObject res = new JSONObject();
            try {
                JSONObject order = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
                String cpOrderId = order.optString("cpOrderId");
                if (cpOrderId.isEmpty() || order.optString("sdk").isEmpty()) {
                    res.put("code", 0).put("error", "sdk or cpOrderId missing");
                } else {
                    res.put("code", 1).put("cpOrderId", cpOrderId).put("orderId", "S" + ORDERS.incrementAndGet());
                }
            } catch (Exception e) {
                StubServer.send(exchange, 400, "bad order request");
                return;
            }
            StubServer.send(exchange, 200, res.toString());
        });
    }
}

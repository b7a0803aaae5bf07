/*
 * Stand-in: the offline-pay server (not rebuilt). It answers POST /api/offlinePay as
 * com.sky.HttpClient sends it: with "isencrypt=1" in the query the body is RC4Cipher hex under
 * com.sky.Config.secretKey, and the answer is encrypted the same way. It allows offline pay
 * ({"offlinePayRes":{"code":1,"paySdk":"mssdk"}}) when the request lists the mssdk among its
 * extsdks and the price, added to the mssdk total in its sdklog, stays within OFFLINE_LIMIT (fen);
 * otherwise it answers code 0 with the reason in error. A body it cannot read gets HTTP 400.
 * readRequest and answer speak the same encoding for PayServer.
 */
package stubs.server;

import com.sky.Config;
import com.sky.RC4Cipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class OfflinePayServer {

    static final int OFFLINE_LIMIT = 3000;
    static final String SDK = "mssdk";

    private OfflinePayServer() {
    }

    public static void register(HttpServer server) {
        server.createContext("/api/offlinePay", OfflinePayServer::handle);
    }

    /** The request body as HttpClient meant it: decrypted when the query says isencrypt=1. */
    static String readRequest(HttpExchange exchange) throws IOException {
        String body = new String(StubServer.readBody(exchange), StandardCharsets.UTF_8).trim();
        return isEncrypted(exchange) ? RC4Cipher.decrypt(body, Config.secretKey) : body;
    }

    /** Sends the answer, encrypted the way the request was. */
    static void answer(HttpExchange exchange, String answer) throws IOException {
        StubServer.send(exchange, 200, isEncrypted(exchange) ? RC4Cipher.encryptToHex(answer, Config.secretKey) : answer);
    }

    private static boolean isEncrypted(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        return query != null && query.contains(Config.isEncryptKey + "=1");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JSONObject res = new JSONObject();
        String out;
        try {
            JSONObject request = new JSONObject(readRequest(exchange)).getJSONObject("offlinePay");
            res.put("code", 0);
            if (!listsSdk(request.optJSONArray("extsdks"))) {
                res.put("error", "no " + SDK);
            } else {
                int price = Integer.parseInt(request.getJSONObject("paycode").getString("price").trim());
                int total = loggedTotal(request.optJSONArray("sdklog"));
                if (price + total > OFFLINE_LIMIT) {
                    res.put("error", "over limit");
                    res.put("extInfo", "price " + price + ", total " + total + ", limit " + OFFLINE_LIMIT);
                } else {
                    res.put("code", 1);
                    res.put("paySdk", SDK);
                }
            }
            out = new JSONObject().put("offlinePayRes", res).toString();
        } catch (Exception e) {
            StubServer.send(exchange, 400, "");
            return;
        }
        answer(exchange, out);
    }

    private static boolean listsSdk(JSONArray sdks) {
        for (int i = 0; sdks != null && i < sdks.length(); i++) {
            JSONObject sdk = sdks.optJSONObject(i);
            if (sdk != null && SDK.equals(sdk.optString("name"))) {
                return true;
            }
        }
        return false;
    }

    private static int loggedTotal(JSONArray logs) {
        for (int i = 0; logs != null && i < logs.length(); i++) {
            JSONObject log = logs.optJSONObject(i);
            if (log != null && SDK.equals(log.optString("sdkName"))) {
                return log.optInt("doTotalPrice");
            }
        }
        return 0;
    }
}

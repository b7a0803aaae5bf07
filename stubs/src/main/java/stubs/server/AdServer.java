/*
 * Stand-in: the ad mediation server (not rebuilt). /hb/ad/request answers an ad request with the network, ad unit
 * and params for the asked ad type, chosen from the networks the request offers; /hb/ad/report accepts show
 * reports. Bodies both ways are Base64 of UTF-8 JSON, as app.helper.ApiHttpHelper (TextCodec) sends and reads them.
 */
package stubs.server;

import com.prirarel.adapter.toutiao.ToutiaoConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdServer {

    /** The one network this server mediates. */
    private static final String TOUTIAO = "toutiao";

    private AdServer() {
    }

    public static void register(HttpServer server) {
        server.createContext("/hb/ad/request", exchange -> {
            JSONObject answer;
            try {
                answer = answerAd(read(exchange));
            } catch (Exception e) {
                StubServer.send(exchange, 400, "bad ad request");
                return;
            }
            write(exchange, answer);
        });
        server.createContext("/hb/ad/report", exchange -> {
            JSONObject answer;
            try {
                JSONObject report = read(exchange);
                boolean ok = !report.optString("sessionId").isEmpty() && !report.optString("event").isEmpty();
                answer = new JSONObject().put("success", ok);
            } catch (Exception e) {
                StubServer.send(exchange, 400, "bad report");
                return;
            }
            write(exchange, answer);
        });
    }

    private static JSONObject answerAd(JSONObject request) throws Exception {
        String adType = request.getString("adType");
        String placementId = request.getString("placementId");
        JSONObject answer = new JSONObject().put("sessionId", UUID.randomUUID().toString());
        JSONArray offered = request.optJSONArray("sdkInfos");
        JSONObject network = null;
        for (int i = 0; offered != null && i < offered.length(); i++) {
            if (TOUTIAO.equals(offered.getJSONObject(i).optString("sdkName"))) {
                network = offered.getJSONObject(i);
                break;
            }
        }
        if (network == null) {
            return answer; // no network to serve this client: no adData
        }
        JSONObject params = new JSONObject();
        switch (adType) {
            case "rewardvideo":
                // ToutiaoVideo plays a reward video when params[AD_TYPE_KEY] equals REWARD_TYPE
                params.put(ToutiaoConstants.AD_TYPE_KEY, ToutiaoConstants.REWARD_TYPE);
                break;
            case "fullvideo":
                // any other value there means a full-screen video
                params.put(ToutiaoConstants.AD_TYPE_KEY, adType);
                break;
            case "banner":
                params.put("size_percent", "100").put("aspect_ratio", "6.4").put("y_offset_percent", "100");
                break;
            case "insert":
                params.put("size_percent", "80").put("aspect_ratio", "1.5").put("y_offset_percent", "50");
                break;
            default: // infeed, feed
                params.put("size_percent", "100").put("aspect_ratio", "1.78").put("y_offset_percent", "50");
                break;
        }
        JSONObject sdkInfo = new JSONObject()
                .put("sdkName", TOUTIAO)
                .put("sdkVersion", network.optString("sdkVersion"))
                .put("adSource", TOUTIAO)
                .put("adTypeName", adType)
                .put("adUnitId", "tt-" + adType + "-" + placementId)
                .put("params", params.toString());
        return answer.put("adData", new JSONObject().put("sdkInfo", sdkInfo));
    }

    private static JSONObject read(HttpExchange exchange) throws Exception {
        String body = new String(StubServer.readBody(exchange), StandardCharsets.UTF_8).trim();
        return new JSONObject(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, JSONObject answer) throws IOException {
        StubServer.send(exchange, 200,
                Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8)));
    }
}

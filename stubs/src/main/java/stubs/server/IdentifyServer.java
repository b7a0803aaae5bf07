/*
 * Stand-in: the real-name (anti-addiction) server game.identify talks to, which is not rebuilt. It keeps each player
 * (userId) it hears of and answers from the request: /api/init gives the player's settings, /api/refresh tells a
 * guest to verify (forced once the guest time is over) and stops a verified minor with a forced close, /api/verify
 * checks the ID number's birth date and check digit and records the player as adult or minor.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdentifyServer {

    /** resultCode of a guest (not verified), an adult and a minor. */
    static final int GUEST = 20;
    static final int ADULT = 0;
    static final int MINOR = 1;
    static final long GUEST_MILLIS = 60 * 60 * 1000L;
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private static final class Player {
        final long firstSeen = System.currentTimeMillis();
        int resultCode = GUEST;
    }

    private static final Map<String, Player> PLAYERS = new ConcurrentHashMap<>();

    private IdentifyServer() {
    }

    public static void register(HttpServer server) {
        server.createContext("/api/init", exchange -> answer(exchange, "init"));
        server.createContext("/api/refresh", exchange -> answer(exchange, "refresh"));
        server.createContext("/api/verify", exchange -> answer(exchange, "verify"));
    }

    private static void answer(HttpExchange exchange, String api) throws IOException {
        String answer;
        try {
            JSONObject data;
            JSONObject req = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
            String userId = req.getString("userId");
            if (req.optString("appId").isEmpty() || userId.isEmpty()) {
                throw new IllegalArgumentException("appId or userId missing");
            }
            Player player = PLAYERS.computeIfAbsent(userId, id -> new Player());
            if ("init".equals(api)) {
                data = init(player);
            } else if ("refresh".equals(api)) {
                data = refresh(player);
            } else {
                data = verify(player, req.optString("name"), req.optString("cardId"));
            }
            answer = new JSONObject().put("data", data).toString();
        } catch (Exception e) {
            StubServer.send(exchange, 400, "bad request: " + e.getMessage());
            return;
        }
        StubServer.send(exchange, 200, answer);
    }

    /** Anti-addiction is off for a verified adult; verifyRequired tells the client the player is verified. */
    private static JSONObject init(Player player) throws JSONException {
        return new JSONObject()
                .put("antiAddiction", player.resultCode != ADULT)
                .put("verifyRequired", player.resultCode != GUEST)
                .put("refreshIntervalSec", 180)
                .put("playState", player.resultCode == MINOR ? 0 : 1)
                .put("resultCode", player.resultCode);
    }

    private static JSONObject refresh(Player player) throws JSONException {
        JSONObject info = new JSONObject();
        int code = 0;
        if (player.resultCode == GUEST) {
            boolean over = System.currentTimeMillis() - player.firstSeen > GUEST_MILLIS;
            code = over ? 1 : 0;
            info.put("state", 1).put("forced", over)
                    .put("message", over ? "游客体验时间已结束，请实名认证后继续游戏" : "您尚未实名认证，游客可体验60分钟");
        } else if (player.resultCode == MINOR) {
            code = 1;
            info.put("state", 2).put("forced", true).put("title", "防沉迷提示")
                    .put("message", "未成年人游戏时间已用完，游戏即将关闭");
        } else {
            info.put("state", 0).put("forced", false);
        }
        return new JSONObject().put("code", code).put("info", info);
    }

    private static JSONObject verify(Player player, String name, String cardId) throws JSONException {
        LocalDate birth = name.isEmpty() ? null : birthDate(cardId);
        if (birth == null) {
            return new JSONObject().put("code", 1001).put("message", "姓名或身份证号码校验失败");
        }
        player.resultCode = birth.plusYears(18).isAfter(LocalDate.now()) ? MINOR : ADULT;
        return new JSONObject().put("code", 0).put("resultCode", player.resultCode).put("message", "认证成功");
    }

    /** The birth date of an 18-character ID number whose check character is right, else null. */
    private static LocalDate birthDate(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CHARS.charAt(sum % 11) != id.charAt(17)) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

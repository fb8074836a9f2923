/*
 * Stand-in for the invite endpoints the home list calls: /parrot/apis/invite/v1/get_banner_config
 * answers the banners configured here ("banner_info"), /parrot/apis/invite/v1/get_card_info the gift
 * cards granted to the caller's sgid ("card"); both start empty.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteApi {
    /** The banners the home list shows, in the shape of one "banner_info" entry each. */
    public static final List<JSONObject> banners = new CopyOnWriteArrayList<>();
    /** Gift cards not yet shown, by sgid; an answer hands them out once. */
    public static final Map<String, JSONArray> cards = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.handle("/parrot/apis/invite/v1/get_banner_config", PassportApi.h(exchange -> {
            JSONObject answer = success();
            answer.put("banner_info", new JSONArray(banners));
            StubServer.send(exchange, 200, "application/json", answer.toString());
        }));
        s.handle("/parrot/apis/invite/v1/get_card_info", PassportApi.h(exchange -> {
            String sgid = query(exchange, "sgid");
            JSONArray granted = sgid == null ? null : cards.remove(sgid);
            JSONObject answer = success();
            answer.put("card", granted == null ? new JSONArray() : granted);
            StubServer.send(exchange, 200, "application/json", answer.toString());
        }));
    }

    private static JSONObject success() throws Exception {
        return new JSONObject().put("status", new JSONObject().put("code", "SUCCESS").put("message", "ok"));
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String q = exchange.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}

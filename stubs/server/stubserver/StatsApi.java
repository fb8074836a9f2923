/*
 * Stand-in for the statistics hosts. Each endpoint records what it receives so tests can read it:
 * the Beacon event upload (/analytics/upload, JSON events), the statistics and exception hosts
 * (/v1/event, /api/v1/exception: query parameters and the JSON body, inflated when it comes
 * compressed), the encrypted gateway (/q: its fields u, g, p, k, v as sent; they are encrypted for
 * a key this stand-in is never given, so they stay undecoded and the answer is an empty 200), and
 * the evronia id service (/parrot/apis/user/v1/evronia_get), which issues for the token's install
 * tag "tn" the name-based UUID of the tag as q36 and its first 16 hex digits as q16. The HttpDNS
 * resolver: its sign host (/) answers the address the request came in on, and /domain/<host>
 * resolves the host asked to that address, this stand-in being every host the app calls.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Inflater;

import org.json.JSONObject;

public class StatsApi {
    /** One request received by a statistics endpoint. */
    public static class Report {
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Report(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    public static final List<JSONObject> beaconEvents = new CopyOnWriteArrayList<>();
    public static final List<Report> reports = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> gatewayRequests = new CopyOnWriteArrayList<>();
    public static final List<String> evroniaTokens = new CopyOnWriteArrayList<>();

    static void register(StubServer s) {
        s.handle("/analytics/upload", PassportApi.h(ex -> {
            beaconEvents.add(new JSONObject(new String(StubServer.body(ex), StandardCharsets.UTF_8)));
            StubServer.send(ex, 200, "application/json", "{\"result\":0}");
        }));
        PassportApi.Handler statistics = ex -> {
            byte[] data = StubServer.body(ex);
            String encoding = ex.getRequestHeaders().getFirst("content-encoding");
            if (encoding != null && data.length > 0) {
                data = inflate(data);
            }
            reports.add(new Report(ex.getRequestURI().getPath(), split(ex.getRequestURI().getRawQuery(), true),
                    new String(data, StandardCharsets.UTF_8)));
            StubServer.send(ex, 200, "application/json", new JSONObject().put("state", 0).put("code", 0).toString());
        };
        s.handle("/v1/event", PassportApi.h(statistics));
        s.handle("/api/v1/exception", PassportApi.h(statistics));
        s.handle("/q", PassportApi.h(ex -> {
            if (!"/q".equals(ex.getRequestURI().getPath())) {
                StubServer.send(ex, 404, "text/plain", "not found");
                return;
            }
            gatewayRequests.add(split(new String(StubServer.body(ex), StandardCharsets.UTF_8), false));
            StubServer.send(ex, 200, "application/json", new byte[0]);
        }));
        s.handle("/", PassportApi.h(ex -> {
            if (!"/".equals(ex.getRequestURI().getPath())) {
                StubServer.send(ex, 404, "text/plain", "not found");
                return;
            }
            StubServer.send(ex, 200, "text/plain", ex.getLocalAddress().getAddress().getHostAddress());
        }));
        s.handle("/domain/", PassportApi.h(ex -> {
            String host = ex.getRequestURI().getPath().substring("/domain/".length());
            StubServer.send(ex, 200, "application/json", new JSONObject().put("host", host).put("ttl", 3600)
                    .put("ips", new org.json.JSONArray().put(ex.getLocalAddress().getAddress().getHostAddress())).toString());
        }));
        s.handle("/parrot/apis/user/v1/evronia_get", PassportApi.h(ex -> {
            String token = new String(StubServer.body(ex), StandardCharsets.UTF_8);
            evroniaTokens.add(token);
            String tag = new JSONObject(token).optString("tn");
            JSONObject answer = new JSONObject();
            if (tag.isEmpty()) {
                answer.put("status", new JSONObject().put("code", "FAILED").put("message", "no tn"));
            } else {
                String q36 = UUID.nameUUIDFromBytes(tag.getBytes(StandardCharsets.UTF_8)).toString();
                answer.put("status", new JSONObject().put("code", "SUCCESS").put("message", "ok"))
                        .put("q36", q36).put("q16", q36.replace("-", "").substring(0, 16));
            }
            StubServer.send(ex, 200, "application/json", answer.toString());
        }));
    }

    static Map<String, String> split(String text, boolean decode) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                map.put(pair.substring(0, eq), decode ? URLDecoder.decode(value, "UTF-8") : value);
            }
        }
        return map;
    }

    static byte[] inflate(byte[] data) {
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return data;
        }
    }
}

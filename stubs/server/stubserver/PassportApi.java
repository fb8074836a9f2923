/*
 * Stand-in for the passport (sign-in) server: phone login and registration with an SMS check code,
 * QR login between two devices, user info and logout, in the shapes the passport SDK writes (form posts) and parses
 * ({"status":0,"data":{...}} or {"status":N,"statusText":"..."}). The "SMS" is kept here for the
 * tests to read; a carrier one-tap token is never valid, as no carrier issued it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Stores a six-digit code per phone at /v3/sms/send, and /v3/sms/login or /v3/regist accepts it
 * once before removing it; a login keeps the user in sessions under an sgid that stays fixed per
 * user id. A QR login has to go create, then scan, then confirm: scan needs a known token and a
 * logged-in sgid, and confirm needs the scanned status, then copies that user under a fresh sgid
 * and stores the copy, marked confirmed, as the token's status. The replies written here go out as
 * HTTP 200, with the outcome carried in "status".
 */
public class PassportApi {
    public static final int ERR_CHECK_CODE = 20221;
    public static final int ERR_NOT_LOGIN = 20250;
    public static final int ERR_TOKEN = 20300;
    public static final int ERR_REGISTERED = 20294;
    public static final int ERR_QR_EXPIRED = 60010;
    public static final int QR_WAITING = 60001;
    public static final int QR_SCANNED = 60002;
    public static final int QR_CONFIRMED = 60003;

    /** The last check code sent to each phone number. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Phone numbers registered through /v3/regist. */
    public static final java.util.Set<String> registered = ConcurrentHashMap.newKeySet();
    /** QR logins by token: their status, and the user once confirmed. */
    public static final Map<String, JSONObject> qrLogins = new ConcurrentHashMap<>();
    /** Logged-in users by sgid. */
    public static final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    /** The sgid of each user id: a user who logs in again gets the same one. */
    public static final Map<String, String> userSgids = new ConcurrentHashMap<>();

    private static final SecureRandom random = new SecureRandom();

    static void register(StubServer s) {
        s.handle("/v3/sms/send", h(exchange -> {
            String phone = form(exchange).get("mobile");
            if (phone == null || phone.isEmpty()) {
                fail(exchange, 20216, "phone number missing");
                return;
            }
            sentCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            ok(exchange, new JSONObject());
        }));
        s.handle("/v3/sms/login", h(exchange -> {
            Map<String, String> form = form(exchange);
            String phone = form.get("mobile");
            String code = sentCodes.get(phone);
            if (code == null || !code.equals(form.get("smscode"))) {
                fail(exchange, ERR_CHECK_CODE, "wrong check code");
                return;
            }
            sentCodes.remove(phone);
            String userId = phone + "@passport";
            String sgid = userSgids.computeIfAbsent(userId, k -> UUID.randomUUID().toString().replace("-", ""));
            JSONObject user = new JSONObject()
                    .put("type", "MOBILE")
                    .put("sgid", sgid)
                    .put("userid", userId)
                    .put("uniqname", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4))
                    .put("sgunionid", "u" + Integer.toHexString(userId.hashCode()))
                    .put("large_avatar", "");
            sessions.put(sgid, user);
            ok(exchange, user);
        }));
        s.handle("/v3/regist", h(exchange -> {
            Map<String, String> form = form(exchange);
            String phone = form.get("mobile");
            String code = sentCodes.get(phone);
            if (code == null || !code.equals(form.get("smscode"))) {
                fail(exchange, ERR_CHECK_CODE, "wrong check code");
                return;
            }
            if (registered.contains(phone)) {
                fail(exchange, ERR_REGISTERED, "phone number already registered");
                return;
            }
            sentCodes.remove(phone);
            registered.add(phone);
            ok(exchange, new JSONObject().put("userid", phone + "@passport"));
        }));
        s.handle("/v3/userinfo", h(exchange -> {
            JSONObject user = sessions.get(String.valueOf(form(exchange).get("sgid")));
            if (user == null) {
                fail(exchange, ERR_NOT_LOGIN, "not logged in");
            } else {
                ok(exchange, user);
            }
        }));
        s.handle("/v3/logout", h(exchange -> {
            sessions.remove(String.valueOf(form(exchange).get("sgid")));
            ok(exchange, new JSONObject());
        }));
        s.handle("/v3/authuser/", h(exchange -> fail(exchange, ERR_TOKEN, "token invalid")));
        s.handle("/v3/qr/create", h(exchange -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            qrLogins.put(token, new JSONObject().put("qrStatus", QR_WAITING).put("clientName",
                    String.valueOf(form(exchange).get("client_id"))));
            ok(exchange, new JSONObject().put("token", token).put("url", "https://account.example/qr/confirm?token=" + token));
        }));
        s.handle("/v3/qr/status", h(exchange -> {
            JSONObject qr = qrLogins.get(String.valueOf(form(exchange).get("token")));
            if (qr == null) {
                fail(exchange, ERR_QR_EXPIRED, "QR code expired");
            } else {
                ok(exchange, qr);
            }
        }));
        s.handle("/v3/qr/scan", h(exchange -> {
            Map<String, String> form = form(exchange);
            JSONObject qr = qrLogins.get(String.valueOf(form.get("token")));
            if (qr == null) {
                fail(exchange, ERR_QR_EXPIRED, "QR code expired");
            } else if (!sessions.containsKey(String.valueOf(form.get("sgid")))) {
                fail(exchange, ERR_NOT_LOGIN, "not logged in");
            } else {
                qr.put("qrStatus", QR_SCANNED).put("qrStatusText", "scanned");
                ok(exchange, qr);
            }
        }));
        s.handle("/v3/qr/confirm", h(exchange -> {
            Map<String, String> form = form(exchange);
            JSONObject qr = qrLogins.get(String.valueOf(form.get("token")));
            JSONObject user = sessions.get(String.valueOf(form.get("sgid")));
            if (qr == null || qr.getInt("qrStatus") != QR_SCANNED) {
                fail(exchange, ERR_QR_EXPIRED, "QR code expired");
            } else if (user == null) {
                fail(exchange, ERR_NOT_LOGIN, "not logged in");
            } else {
                // The showing device gets a session of its own for the same user.
                String sgid = UUID.randomUUID().toString().replace("-", "");
                JSONObject shown = new JSONObject(user.toString()).put("sgid", sgid);
                sessions.put(sgid, shown);
                qrLogins.put(form.get("token"), new JSONObject(shown.toString()).put("qrStatus", QR_CONFIRMED));
                ok(exchange, new JSONObject());
            }
        }));
        s.handle("/v3/sso/", h(exchange -> fail(exchange, ERR_TOKEN, "no partner app session")));
        // The providers' own login pages cannot be had: the web login page only says so.
        s.handle("/v3/weblogin", h(exchange -> StubServer.send(exchange, 200, "text/html; charset=utf-8",
                "<html><body><p>This sign-in is not available.</p></body></html>")));
        s.handle("/v3/bindmobile/", h(exchange -> fail(exchange, ERR_TOKEN, "token invalid")));
    }

    interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    static HttpHandler h(Handler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        };
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        String text = new String(StubServer.body(exchange), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static void ok(HttpExchange exchange, JSONObject data) throws Exception {
        StubServer.send(exchange, 200, "application/json", new JSONObject().put("status", 0).put("data", data).toString());
    }

    static void fail(HttpExchange exchange, int status, String text) throws Exception {
        StubServer.send(exchange, 200, "application/json",
                new JSONObject().put("status", status).put("statusText", text).toString());
    }
}

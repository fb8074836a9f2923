/*
 * Stand-in for the app's self-update endpoints: /parrot/apis/update/v1/get answers the newest
 * published release when its version code is above the caller's ver_code (status SUCCESS with no
 * "update" otherwise), and /parrot/apis/update/v1/apk/ serves the published package, whose size
 * and MD5 the answer carries. Nothing is published until a test publishes a release.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class UpdateApi {
    public static final class Release {
        public final int versionCode;
        public final String versionName;
        public final String desc;
        public final byte[] apk;

        public Release(int versionCode, String versionName, String desc, byte[] apk) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.desc = desc;
            this.apk = apk;
        }
    }

    private static volatile Release latest;

    /** Makes release the one the update check offers. */
    public static void publish(Release release) {
        latest = release;
    }

    static void register(StubServer s) {
        s.handle("/parrot/apis/update/v1/get", PassportApi.h(exchange -> {
            int callerCode = 0;
            String code = query(exchange, "ver_code");
            if (code != null && !code.isEmpty()) {
                callerCode = Integer.parseInt(code);
            }
            JSONObject answer = new JSONObject();
            answer.put("status", new JSONObject().put("code", "SUCCESS").put("message", "ok"));
            Release release = latest;
            if (release != null && release.versionCode > callerCode) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                answer.put("update", new JSONObject()
                        .put("apk_url", "http://" + host + "/parrot/apis/update/v1/apk/" + release.versionCode + ".apk")
                        .put("apk_md5", md5(release.apk))
                        .put("apk_size", release.apk.length)
                        .put("version_code", release.versionCode)
                        .put("version_name", release.versionName)
                        .put("update_desc", release.desc)
                        .put("force_update", false)
                        .put("show_update_dialog", true));
            }
            StubServer.send(exchange, 200, "application/json", answer.toString());
        }));
        s.handle("/parrot/apis/update/v1/apk/", PassportApi.h(exchange -> {
            Release release = latest;
            if (release == null) {
                StubServer.send(exchange, 404, "text/plain", "no release");
                return;
            }
            StubServer.send(exchange, 200, "application/vnd.android.package-archive", release.apk);
        }));
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String q = exchange.getRequestURI().getRawQuery();
        String body = new String(StubServer.body(exchange), StandardCharsets.UTF_8);
        for (String source : new String[]{q, body}) {
            if (source == null) continue;
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

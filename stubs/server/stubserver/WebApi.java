/*
 * Stands in for the web side of the app's backend: a plain HTML page for each page path the app
 * opens in its browser (protocol, privacy, help, invite, cashier pages), the hybrid package
 * upgrade endpoint (/v1/hybridapp/upgrade) with the small zip package it builds and serves
 * (/v1/hybridapp/package/<appid>.zip), the noise model's cloud config and zip (/cloudfile/ns/), the hybrid pingbacks (/hybridapp_*.gif) and the feedback
 * endpoint (/parrot/apis/user/v2/feedback) and the record share pages
 * (/parrot/apis/share/v1/create_record_share, whose link is a page under /h5apps/share/). The packed log that feedback points at is uploaded to
 * RecordApi's object storage.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class WebApi {
    /** Feedback forms received, in order. */
    public static final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();
    /** Hybrid pingbacks received: path and form body. */
    public static final List<String> hybridPings = new CopyOnWriteArrayList<>();
    /** Record shares created: the request (record_id, share_type, content) by share id. */
    public static final Map<String, JSONObject> recordShares = new ConcurrentHashMap<>();
    /** The package version published for each hybrid app id; an app id not here has no package. */
    public static final Map<String, String> hybridVersions = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        for (String pages : new String[]{"/aitext-protocol/", "/h5apps/", "/wap/htmls/", "/rec-app-help/", "/recharge_trans/"}) {
            s.handle(pages, WebApi::page);
        }
        s.handle("/cloudfile/ns/nsconfig.json", PassportApi.h(ex -> StubServer.send(ex, 200, "application/json",
                new JSONObject().put("data", new JSONObject().put("model", new JSONObject().put("info", new JSONObject()
                        .put("url", s.baseUrl() + "/cloudfile/ns/denoise.zip")
                        .put("md5", md5(denoiseModel()).toUpperCase())))).toString())));
        s.handle("/cloudfile/ns/denoise.zip", PassportApi.h(ex -> StubServer.send(ex, 200, "application/zip", denoiseModel())));
        s.handle("/v1/hybridapp/upgrade", PassportApi.h(ex -> upgrade(s, ex)));
        s.handle("/v1/hybridapp/package/", PassportApi.h(WebApi::hybridPackage));
        s.handle("/hybridapp_", ex -> {
            hybridPings.add(ex.getRequestURI().getPath() + "?" + new String(StubServer.body(ex), StandardCharsets.UTF_8));
            StubServer.send(ex, 200, "application/json", "{}");
        });
        s.handle("/parrot/apis/share/v1/create_record_share", PassportApi.h(ex -> {
            JSONObject req = new JSONObject(new String(StubServer.body(ex), StandardCharsets.UTF_8));
            String id = "s" + (recordShares.size() + 1);
            recordShares.put(id, req);
            int sentences = req.getJSONObject("content").getJSONArray("sentences").length();
            // the title of the record shared, as the user's record keeps it
            RecordApi.Rec record = RecordApi.of(String.valueOf(ex.getRequestHeaders().getFirst("sgid"))).get(req.optString("record_id"));
            StubServer.send(ex, 200, "application/json", new JSONObject()
                    .put("status", new JSONObject().put("code", "SUCCESS").put("message", "ok"))
                    .put("title", record == null ? "" : record.title).put("desc", sentences + " sentences")
                    .put("url", s.baseUrl() + "/h5apps/share/record.html?id=" + id)
                    .put("weibo_desc", sentences + " sentences").put("icon", "").toString());
        }));
        s.handle("/parrot/apis/user/v2/feedback", PassportApi.h(ex -> {
            feedbacks.add(new JSONObject(new String(StubServer.body(ex), StandardCharsets.UTF_8)));
            StubServer.send(ex, 200, "application/json",
                    new JSONObject().put("status", new JSONObject().put("code", "SUCCESS").put("message", "ok")).toString());
        }));
    }

    static void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.html?$", "");
        StubServer.send(ex, 200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                        + "</h1><p>" + path + "</p></body></html>");
    }

    /** Offers the published package when its version differs from the caller's appver. */
    static void upgrade(StubServer s, HttpExchange ex) throws Exception {
        StubServer.body(ex);
        String appId = query(ex, "appid");
        String version = appId == null ? null : hybridVersions.get(appId);
        JSONObject data = new JSONObject();
        if (version != null && !version.equals(query(ex, "appver"))) {
            String host = ex.getRequestHeaders().getFirst("Host");
            data.put("fileurl", "http://" + host + "/v1/hybridapp/package/" + appId + ".zip")
                    .put("version", version)
                    .put("filemd5", md5(zip(s, appId, version)));
        }
        StubServer.send(ex, 200, "application/json", new JSONObject().put("code", 0).put("data", data).toString());
    }

    static void hybridPackage(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String appId = path.substring(path.lastIndexOf('/') + 1).replace(".zip", "");
        byte[] zip = built.get(appId + "@" + hybridVersions.get(appId));
        if (zip == null) {
            StubServer.send(ex, 404, "text/plain", "no package");
            return;
        }
        StubServer.send(ex, 200, "application/zip", zip);
    }

    /** Packages built by the upgrade answers, by app id and version, and the noise model ("denoise"). */
    static final Map<String, byte[]> built = new ConcurrentHashMap<>();

    /** The package: its two config files and an index page for the pages under /h5apps/<appid>/. */
    static byte[] zip(StubServer s, String appId, String version) throws Exception {
        String key = appId + "@" + version;
        byte[] cached = built.get(key);
        if (cached != null) {
            return cached;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "sogou.hybrid.config.json", new JSONObject().put("id", appId).put("version", version)
                    .put("online_url", s.baseUrl() + "/h5apps/" + appId + "/").put("name", appId).toString());
            entry(zip, "sogou.hybrid.install.json", new JSONObject().put("id", appId).put("version", version)
                    .put("install_mode", "replace").toString());
            entry(zip, "index.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + appId
                    + "</title></head><body><h1>" + appId + " " + version + " (offline)</h1></body></html>");
        }
        built.put(key, bytes.toByteArray());
        return bytes.toByteArray();
    }

    /**
     * The noise model in its plainest form: the three files the decoder reads from the denoise
     * folder, the config naming the two model files (the native noise gate needs no weights).
     */
    static byte[] denoiseModel() throws IOException {
        byte[] cached = built.get("denoise");
        if (cached != null) {
            return cached;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "nnse.conf", "crn_model=nnse.conf.crn.nnet.scale.bin\nms_model=nnse.conf.ms.bin\n");
            entry(zip, "nnse.conf.crn.nnet.scale.bin", "");
            entry(zip, "nnse.conf.ms.bin", "");
        }
        built.put("denoise", bytes.toByteArray());
        return bytes.toByteArray();
    }

    static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String query(HttpExchange ex, String name) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) {
            return null;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}

/*
 * Stand-in for the speech servers (GeneralSetting: index.lt long recognition, index.cgi short
 * recognition and statistics, index.mt/index.mtnew translation). Requests carry the query as
 * "?*" + URL-safe Base64 (EncryptUtil) and the audio as "voice_content=" + encoded bytes.
 * The recognition answer is computed from the upload: each sentence (one voiced segment cut by
 * the client's VAD) gets one placeholder word naming its size, with frame times from the
 * sentence's start and its encoded length; translation tags the words of the text it was sent.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechApi {
    /** Encoded bytes taken as one second of speech when frame times are estimated (Speex wideband). */
    public static final int BYTES_PER_SECOND = 3000;
    public static final String PREFIX = "voice_content=";

    /** Upload parts per sentence (imei + start_time), by part number. */
    public final Map<String, Map<Integer, Integer>> sentences = new ConcurrentHashMap<>();
    /** Sentences already answered with a final result. */
    public final Map<String, Boolean> finished = new ConcurrentHashMap<>();
    /** When > 0, recognition requests answer this HTTP status (a test sets it). */
    public volatile int failWith;
    /** Number of recognition requests received. */
    public volatile int requests;

    /** The instance answering on each server, for tests that set failWith or read requests. */
    public static final Map<StubServer, SpeechApi> INSTANCES = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    public static SpeechApi of(StubServer s) {
        return INSTANCES.get(s);
    }

    public static void register(StubServer s) {
        SpeechApi api = new SpeechApi();
        s.handle("/index.lt", api::longAsr);
        s.handle("/index.cgi", api::shortAsr);
        s.handle("/index.twcgi", api::shortAsr);
        s.handle("/index.betacgi", api::shortAsr);
        s.handle("/index.mt", api::translate);
        s.handle("/index.mtnew", api::translate);
        INSTANCES.put(s, api);
    }

    public static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        if (raw.startsWith("*")) {
            raw = new String(Base64.getUrlDecoder().decode(raw.substring(1)), StandardCharsets.UTF_8);
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                map.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return map;
    }

    private static int audioLength(byte[] body) {
        return Math.max(0, body.length - PREFIX.length());
    }

    /** Records a part; for the final (negative) part waits briefly for the earlier ones. */
    private int sentenceBytes(String key, int seq, int bytes) throws InterruptedException {
        Map<Integer, Integer> parts = sentences.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
        parts.put(Math.abs(seq), bytes);
        if (seq < 0) {
            for (int i = 0; i < 100 && parts.size() < Math.abs(seq) + (parts.containsKey(0) ? 1 : 0); i++) {
                Thread.sleep(20);
            }
        }
        int sum = 0;
        for (int b : parts.values()) {
            sum += b;
        }
        return sum;
    }

    private static String word(int bytes) {
        return "voice" + bytes;
    }

    public void longAsr(HttpExchange ex) throws IOException {
        requests++;
        if (failWith > 0) {
            StubServer.send(ex, failWith, "text/plain", "error");
            return;
        }
        Map<String, String> q = query(ex);
        byte[] body = StubServer.body(ex);
        int seq = Integer.parseInt(q.getOrDefault("sequence_no", "0"));
        long sentenceStart = Long.parseLong(q.getOrDefault("start_time", "0"));
        long sessionStart = Long.parseLong(q.getOrDefault("action_time", "0"));
        String key = q.get("imei_no") + "/" + sentenceStart;
        int bytes;
        try {
            bytes = sentenceBytes(key, seq, audioLength(body));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        // a second final for a finished sentence (the session's manual end) brings no new words
        if (seq < 0 && finished.put(key, true) != null) {
            bytes = 0;
        }
        // 10 ms frames, 160 samples each on the client
        long bFrame = Math.max(0, (sentenceStart - sessionStart) / 10);
        long eFrame = bFrame + bytes * 100L / BYTES_PER_SECOND;
        String text = bytes > 0 ? word(bytes) : "";
        String json = "{\"token\":0,\"result\":[{\"type\":" + (seq < 0 ? 1 : 0) + ",\"b_frame\":" + bFrame
                + ",\"e_frame\":" + eFrame + ",\"vs\":[{\"s\":\"" + text + "\"}]}]}";
        StubServer.send(ex, 200, "application/json; charset=utf-8", json);
    }

    public void shortAsr(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        if ("speechstatistics".equals(q.get("cmd"))) {
            StubServer.send(ex, 200, "text/plain", "ok");
            return;
        }
        requests++;
        if (failWith > 0) {
            StubServer.send(ex, failWith, "text/plain", "error");
            return;
        }
        byte[] body = StubServer.body(ex);
        int seq = Integer.parseInt(q.getOrDefault("sequence_no", "0"));
        int bytes;
        try {
            bytes = sentenceBytes(q.get("imei_no") + "/" + q.get("start_time"), seq, audioLength(body));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        String text = bytes > 0 ? word(bytes) : "";
        // status 1 partial, 2 final, 0 no result
        int status = bytes == 0 ? (seq < 0 ? 0 : 1) : (seq < 0 ? 2 : 1);
        String json = "{\"status\":" + status + ",\"message\":\"\",\"amount\":" + (text.isEmpty() ? 0 : 1)
                + ",\"content\":[" + (text.isEmpty() ? "" : "\"" + text + "\"") + "]}";
        StubServer.send(ex, 200, "application/json; charset=utf-8", json);
    }

    public void translate(HttpExchange ex) throws IOException {
        requests++;
        if (failWith > 0) {
            StubServer.send(ex, failWith, "text/plain", "error");
            return;
        }
        String form = new String(StubServer.body(ex), StandardCharsets.UTF_8);
        String content = form.startsWith("content=") ? URLDecoder.decode(form.substring(8), "UTF-8") : form;
        Map<String, String> q = query(ex);
        StringBuilder out = new StringBuilder();
        for (String w : content.trim().split("\\s+")) {
            if (!w.isEmpty()) {
                out.append(out.length() > 0 ? " " : "").append("[").append(q.getOrDefault("mode", "0")).append("]").append(w);
            }
        }
        StubServer.send(ex, 200, "text/plain; charset=utf-8", out.toString());
    }
}

/*
 * Stands in for the app's own record backend (/parrot/apis/record/v1/..., the calls of
 * app.doc.format.RecordApiClient) and for the object storage behind the presigned URLs it hands
 * out (/parrot/objects/<key>); get_orders is answered by PayApi. State lives in memory per user (the passport user of the "sgid" header): records, their
 * edit results and sentences, labels, AI marks, uploaded objects and transfer progress.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class RecordApi {
    /** One record as the server keeps it. */
    public static class Rec {
        public String id;
        public String title = "";
        public long localId;
        public String extraInfo = "";
        public String objectKey = "";
        public final long created = System.currentTimeMillis();
        public String content;
        public long version;
        public long lastEdit;
        public boolean deleted;
        public boolean denoise;
        public String storageType = "RST_TEMP";
        public String transStatus = "RTS_NOT_TRANSFER";
        public float progress;
        public JsonArray labels = new JsonArray();
        public final Map<Long, JsonObject> aiMarks = new LinkedHashMap<>();
    }

    /** Records by user (the passport user of the sgid, else the sgid itself) and record id. */
    public static final Map<String, Map<String, Rec>> records = new ConcurrentHashMap<>();
    /** Uploaded objects by key. */
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private static final AtomicLong ids = new AtomicLong(1000);
    private static final Gson gson = new Gson();

    public static void register(StubServer s) {
        s.handle("/parrot/objects/", RecordApi::object);
        s.handle("/parrot/apis/record/v1/", ex -> call(s, ex));
    }

    public static Map<String, Rec> of(String sgid) {
        org.json.JSONObject user = PassportApi.sessions.get(sgid);
        return records.computeIfAbsent(user == null ? sgid : user.optString("userid"), k -> new ConcurrentHashMap<>());
    }

    private static void object(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/parrot/objects/".length());
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            objects.put(key, StubServer.body(ex));
            StubServer.send(ex, 200, "text/plain", "");
            return;
        }
        byte[] data = objects.get(key);
        if (data == null) {
            StubServer.send(ex, 404, "text/plain", "no such object");
        } else {
            StubServer.send(ex, 200, "application/octet-stream", data);
        }
    }

    private static JsonObject status(String code, String message) {
        JsonObject o = new JsonObject();
        JsonObject st = new JsonObject();
        st.addProperty("code", code);
        st.addProperty("message", message);
        o.add("status", st);
        return o;
    }

    private static JsonObject info(Rec r) {
        JsonObject o = new JsonObject();
        o.addProperty("record_id", r.id);
        o.addProperty("title", r.title);
        o.addProperty("local_id", r.localId);
        o.addProperty("last_modified_time", r.lastEdit / 1000 + "s");
        o.addProperty("transfer_state", r.transStatus);
        o.addProperty("storage_type", r.storageType);
        o.add("labels", r.labels);
        o.addProperty("object_key", r.objectKey);
        o.addProperty("create_time", r.created / 1000 + "s");
        // the length of the record's stored audio, as the backend measures it
        byte[] audio = objects.get(r.objectKey);
        if (audio != null) o.addProperty("audio_duration", AudioDuration.millis(audio) / 1000.0 + "s");
        // the summary of the transcript: its first sentence
        JsonArray sentences = sentences(r);
        o.addProperty("transfer_result_summary", sentences.size() == 0 ? "" : sentences.get(0).getAsJsonObject().get("text").getAsString());
        return o;
    }

    /** The record's transcript as a file of the type asked: txt, srt, or a minimal docx; with speakers, each line names its speaker's tag. */
    static byte[] export(Rec r, String type, boolean showSpeaker) {
        List<String> lines = new ArrayList<>();
        StringBuilder srt = new StringBuilder();
        int n = 0;
        for (JsonElement e : sentences(r)) {
            JsonObject o = e.getAsJsonObject();
            String speaker = showSpeaker && o.has("speaker") ? o.get("speaker").getAsString() : "0";
            lines.add(("0".equals(speaker) ? "" : "Speaker " + speaker + ": ") + o.get("text").getAsString());
            srt.append(++n).append('\n').append(srtTime(o.get("start"))).append(" --> ")
                    .append(srtTime(o.get("end"))).append('\n').append(o.get("text").getAsString()).append("\n\n");
        }
        if ("srt".equals(type)) return srt.toString().getBytes(StandardCharsets.UTF_8);
        String title = r.title == null ? "" : r.title;
        if (!"docx".equals(type)) return (title + "\n" + String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
        StringBuilder body = new StringBuilder();
        lines.add(0, title);
        for (String line : lines) {
            body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(line.replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;")).append("</w:t></w:r></w:p>");
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zipEntry(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            zipEntry(zip, "_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
            zipEntry(zip, "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + body + "</w:body></w:document>");
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void zipEntry(java.util.zip.ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new java.util.zip.ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** "1.5s" as 00:00:01,500. */
    private static String srtTime(JsonElement literal) {
        long ms = literal == null || literal.isJsonNull() ? 0 : (long) (Double.parseDouble(literal.getAsString().replace("s", "")) * 1000);
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private static JsonArray sentences(Rec r) {
        JsonArray out = new JsonArray();
        if (r.content == null) return out;
        try {
            JsonElement e = JsonParser.parseString(r.content);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (Exception ignored) {
        }
        return out;
    }

    private static void call(StubServer s, HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/parrot/apis/record/v1/".length());
        String sgid = ex.getRequestHeaders().getFirst("sgid");
        String text = new String(StubServer.body(ex), StandardCharsets.UTF_8);
        JsonObject req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String query = ex.getRequestURI().getQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2) req.addProperty(p[0], p[1]);
            }
        }
        JsonObject res;
        if (sgid == null || sgid.isEmpty()) {
            res = status("USER_NOT_LOGIN", "user not login");
        } else {
            res = answer(s, name, of(sgid), req);
        }
        StubServer.send(ex, 200, "application/json", gson.toJson(res));
    }

    private static JsonObject answer(StubServer s, String name, Map<String, Rec> mine, JsonObject req) {
        JsonObject ok = status("SUCCESS", "");
        String recordId = req.has("record_id") ? req.get("record_id").getAsString() : null;
        Rec r = recordId == null ? null : mine.get(recordId);
        switch (name) {
            case "create_record": {
                Rec n = new Rec();
                n.id = String.valueOf(ids.incrementAndGet());
                n.localId = req.get("local_id").getAsLong();
                n.title = req.get("title").getAsString();
                n.extraInfo = req.get("extra_info").getAsString();
                n.lastEdit = System.currentTimeMillis();
                mine.put(n.id, n);
                ok.add("record_info", info(n));
                return ok;
            }
            case "get_record_list": {
                JsonArray list = new JsonArray();
                for (Rec x : mine.values()) if (!x.deleted) list.add(info(x));
                ok.add("records", list);
                return ok;
            }
            case "get_recent_record_labels": {
                JsonArray labels = new JsonArray();
                for (Rec x : mine.values()) for (JsonElement l : x.labels) if (!labels.contains(l)) labels.add(l);
                ok.add("labels", labels);
                return ok;
            }
            case "delete_records":
            case "restore_records":
            case "restore_records_from_hell": {
                JsonArray done = new JsonArray();
                for (JsonElement id : req.getAsJsonArray("record_ids")) {
                    Rec x = mine.get(id.getAsString());
                    if (x != null) {
                        x.deleted = name.equals("delete_records");
                        done.add(id);
                    }
                }
                ok.add("restored_ids", done);
                return ok;
            }
            case "get_transfer_status": {
                JsonArray list = new JsonArray();
                for (JsonElement id : req.getAsJsonArray("record_ids")) {
                    Rec x = mine.get(id.getAsString());
                    if (x == null) continue;
                    // Each poll moves a running transfer on by half, then finishes it.
                    if ("RTS_TRANSFERRING".equals(x.transStatus)) {
                        x.progress = Math.min(1f, x.progress + 0.5f);
                        if (x.progress >= 1f) {
                            x.transStatus = "RTS_TRANSFER_FINISHED";
                            // the transcript of the record's uploaded audio becomes its edit result
                            byte[] audio = objects.get(x.objectKey);
                            if (audio != null) x.content = speech(pcm(audio)).toString();
                        }
                    }
                    JsonObject t = new JsonObject();
                    t.addProperty("record_id", x.id);
                    t.addProperty("trans_status", x.transStatus);
                    t.addProperty("progress_percent", x.progress);
                    // what is left of the record's duration (as its transcription order gave it)
                    t.addProperty("remain_time_sec", Math.round((1 - x.progress) * PayApi.recordSeconds.getOrDefault(x.id, 0L)));
                    list.add(t);
                }
                ok.add("trans_status", list);
                return ok;
            }
            case "generate_presigned_url": {
                String key = "obj-" + ids.incrementAndGet() + "-" + req.get("file_name").getAsString();
                ok.addProperty("object_key", key);
                ok.addProperty("presigned_url", s.baseUrl() + "/parrot/objects/" + key);
                return ok;
            }
            case "generate_sdk_transfer": {
                byte[] audio = objects.get(req.get("object_key").getAsString());
                if (audio == null) return status("OBJECT_NOT_EXIST", "object not exist");
                ok.add("sentences", speech(decodeOggOpus(audio)));
                return ok;
            }
            case "checkin":
                ok.add("user_info", req.get("user_info"));
                ok.addProperty("login_type", req.getAsJsonObject("user_info").get("type").getAsString());
                return ok;
            case "unregister":
                mine.clear();
                return ok;
            case "share_weekly":
                ok.addProperty("award", false);
                return ok;
            case "get_try_speed_up_times_transfer_days_remaining": {
                JsonObject data = new JsonObject();
                data.addProperty("try_speed_up_times", 0);
                data.addProperty("transfer_days_remaining", 0);
                ok.add("data", data);
                return ok;
            }
            default:
                break;
        }
        // The remaining calls all name one record.
        if (r == null) return status("RECORD_NOT_EXIST", "record not exist");
        switch (name) {
            case "get_record":
                ok.add("record", info(r));
                return ok;
            case "get_record_detail":
                ok.add("record", info(r));
                ok.add("sentences", sentences(r));
                return ok;
            case "update_record":
                r.title = req.get("title").getAsString();
                r.labels = req.getAsJsonArray("labels");
                r.lastEdit = System.currentTimeMillis();
                return ok;
            case "update_record_audio":
                r.objectKey = req.get("object_key").getAsString();
                // the record's duration, as its transcription orders charge it: the audio's length, in whole seconds up
                byte[] audio = objects.get(r.objectKey);
                if (audio != null) PayApi.recordSeconds.put(r.id, (AudioDuration.millis(audio) + 999) / 1000);
                return ok;
            case "update_record_extra_info":
                r.extraInfo = req.get("new_extra_info").getAsString();
                r.lastEdit = System.currentTimeMillis();
                return ok;
            case "fetch_edited_result": {
                long remoteId = req.get("remote_id").getAsLong();
                for (Rec x : mine.values()) {
                    if (x.localId == remoteId && x.content != null) ok.addProperty("content", x.content);
                }
                return ok;
            }
            case "get_last_edit_time":
                ok.addProperty("last_edit_time", r.lastEdit / 1000 + "s");
                return ok;
            case "save_edit_result": {
                r.content = req.get("content").getAsString();
                r.version++;
                r.lastEdit = System.currentTimeMillis();
                JsonObject v = new JsonObject();
                v.addProperty("version", r.version);
                v.addProperty("last_edit_time", r.lastEdit / 1000 + "s");
                ok.add("version_info", v);
                return ok;
            }
            case "get_edit_result":
                if (r.content != null) ok.addProperty("content", r.content);
                return ok;
            case "add_ai_marks":
                for (JsonElement m : req.getAsJsonArray("ai_marks")) {
                    r.aiMarks.put(m.getAsJsonObject().get("mark_id").getAsLong(), m.getAsJsonObject());
                }
                return ok;
            case "delete_ai_marks":
                for (JsonElement id : req.getAsJsonArray("mark_ids")) r.aiMarks.remove(id.getAsLong());
                return ok;
            case "get_ai_marks": {
                JsonArray marks = new JsonArray();
                for (JsonObject m : r.aiMarks.values()) marks.add(m);
                ok.add("ai_marks", marks);
                return ok;
            }
            case "get_record_decode_status":
                ok.addProperty("decode_status", "RDS_DECODED");
                return ok;
            case "change_denoise_state":
                r.denoise = req.get("denoise").getAsBoolean();
                return ok;
            case "change_record_to_vip_storage": {
                r.storageType = "RST_MEMBER";
                long used = 0;
                for (byte[] o : objects.values()) used += o.length;
                ok.addProperty("storage_left", Math.max(0, 1_000_000_000L - used));
                return ok;
            }
            case "export_to_docx": {
                String type = req.has("type") ? req.get("type").getAsString() : "docx";
                String key = "obj-" + ids.incrementAndGet() + "-" + r.id + "." + type;
                objects.put(key, export(r, type, req.has("show_speaker") && req.get("show_speaker").getAsBoolean()));
                ok.addProperty("url", s.baseUrl() + "/parrot/objects/" + key);
                return ok;
            }
            default:
                return status("NOT_SUPPORTED", "unknown call " + name);
        }
    }

    /**
     * The uploaded segment is Ogg Opus: its packets (after OpusHead and OpusTags) are decoded
     * by Concentus to 16 kHz mono 16-bit little-endian PCM.
     */
    static byte[] decodeOggOpus(byte[] ogg) {
        java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
        java.io.ByteArrayOutputStream packet = new java.io.ByteArrayOutputStream();
        short[] out = new short[16000 * 120 / 1000];
        int packets = 0;
        try {
            OpusDecoder decoder = new OpusDecoder(16000, 1);
            for (int p = 0; p + 27 <= ogg.length; ) {
                int segments = ogg[p + 26] & 0xff;
                int body = p + 27 + segments;
                for (int i = 0; i < segments; i++) {
                    int len = ogg[p + 27 + i] & 0xff;
                    packet.write(ogg, body, len);
                    body += len;
                    if (len == 255) continue;
                    byte[] b = packet.toByteArray();
                    packet.reset();
                    if (packets++ < 2) continue;
                    int n = decoder.decode(b, 0, b.length, out, 0, out.length, false);
                    for (int k = 0; k < n; k++) {
                        pcm.write(out[k] & 0xff);
                        pcm.write(out[k] >> 8 & 0xff);
                    }
                }
                p = body;
            }
        } catch (OpusException e) {
            throw new IllegalArgumentException(e);
        }
        return pcm.toByteArray();
    }

    /**
     * A record's uploaded audio as the 16 kHz mono 16-bit PCM that speech reads: Ogg Opus, MP3
     * (decoded by the JLayer test dependency) and WAV at their own rates, the first channel;
     * anything else is taken as that PCM already.
     */
    static byte[] pcm(byte[] a) {
        if (AudioDuration.starts(a, 0, "OggS")) return decodeOggOpus(a);
        java.io.ByteArrayOutputStream samples = new java.io.ByteArrayOutputStream();
        float rate;
        int channels;
        try {
            if (AudioDuration.starts(a, 8, "WAVE")) {
                AudioInputStream in = AudioSystem.getAudioInputStream(new java.io.ByteArrayInputStream(a));
                rate = in.getFormat().getSampleRate();
                channels = in.getFormat().getChannels();
                AudioSystem.getAudioInputStream(new AudioFormat(rate, 16, channels, true, false), in).transferTo(samples);
            } else if (AudioDuration.mp3(a) > 0) {
                Bitstream in = new Bitstream(new java.io.ByteArrayInputStream(a));
                Decoder decoder = new Decoder();
                for (Header h = in.readFrame(); h != null; in.closeFrame(), h = in.readFrame()) {
                    SampleBuffer out = (SampleBuffer) decoder.decodeFrame(h, in);
                    for (int i = 0; i < out.getBufferLength(); i++) {
                        samples.write(out.getBuffer()[i] & 0xff);
                        samples.write(out.getBuffer()[i] >> 8 & 0xff);
                    }
                }
                rate = decoder.getOutputFrequency();
                channels = decoder.getOutputChannels();
            } else {
                return a;
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        byte[] s = samples.toByteArray();
        byte[] out = new byte[(int) (s.length / 2 / channels * 16000L / rate) * 2];
        for (int i = 0; i < out.length; i += 2) {
            int p = (int) (i / 2 * rate / 16000) * channels * 2;
            out[i] = s[p];
            out[i + 1] = s[p + 1];
        }
        return out;
    }

    /**
     * Speech stand-in: reads the audio as 16 kHz 16-bit PCM and answers one placeholder word per
     * voiced stretch (frames of 20 ms whose mean energy is above a threshold).
     */
    static JsonArray speech(byte[] audio) {
        JsonArray out = new JsonArray();
        int frame = 320;
        int start = -1;
        int frames = audio.length / 2 / frame;
        List<int[]> segments = new ArrayList<>();
        for (int f = 0; f <= frames; f++) {
            boolean voiced = false;
            if (f < frames) {
                long energy = 0;
                for (int i = 0; i < frame; i++) {
                    int p = (f * frame + i) * 2;
                    short v = (short) ((audio[p] & 0xff) | (audio[p + 1] << 8));
                    energy += (long) v * v;
                }
                voiced = energy / frame > 1_000_000;
            }
            if (voiced && start < 0) start = f;
            if (!voiced && start >= 0) {
                segments.add(new int[]{start, f});
                start = -1;
            }
        }
        for (int i = 0; i < segments.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("text", "word" + (i + 1));
            o.addProperty("start", segments.get(i)[0] * 0.02 + "s");
            o.addProperty("end", segments.get(i)[1] * 0.02 + "s");
            out.add(o);
        }
        return out;
    }
}

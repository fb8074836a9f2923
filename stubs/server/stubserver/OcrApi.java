/*
 * Stand-in for the OCR service (OcrRequestManager's text_scan): it takes the uploaded photo (multipart
 * field "file"), finds the lines of text in it (dark marks on a light ground) and answers
 * {"code":0,"msg":"ok","data":{"text":...,"details":[{"content","frame":["x,y",...],"groupID","idx"}]}}:
 * one line per line of text, naming its place and size, so the text depends on the image. An image
 * with no line of text gives an empty text. Setting failNext makes the next request answer HTTP 500.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrApi {
    /** A pixel is dark below this brightness (0-255). */
    private static final int DARK = 96;
    public static volatile boolean failNext = false;
    public static volatile int requests = 0;

    static void register(StubServer s) {
        s.handle("/ai/v1/text_scan", exchange -> {
            try {
                textScan(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }

    static void textScan(HttpExchange exchange) throws IOException, JSONException {
        requests++;
        byte[] body = StubServer.body(exchange);
        if (failNext) {
            failNext = false;
            StubServer.send(exchange, 500, "text/plain", "recognition failed");
            return;
        }
        byte[] image = filePart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        JSONObject answer = new JSONObject();
        if (picture == null) {
            answer.put("code", 1).put("msg", "no image");
            StubServer.send(exchange, 200, "application/json", answer.toString());
            return;
        }
        List<int[]> regions = textLines(picture);
        StringBuilder text = new StringBuilder();
        JSONArray details = new JSONArray();
        for (int i = 0; i < regions.size(); i++) {
            int[] r = regions.get(i);
            String line = "region " + (i + 1) + " at " + r[0] + "," + r[1] + " size " + (r[2] - r[0]) + "x" + (r[3] - r[1]);
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
            JSONArray frame = new JSONArray()
                    .put(r[0] + "," + r[1]).put(r[2] + "," + r[1])
                    .put(r[2] + "," + r[3]).put(r[0] + "," + r[3]);
            details.put(new JSONObject().put("content", line).put("frame", frame)
                    .put("groupID", i + 1).put("idx", 1));
        }
        JSONObject data = new JSONObject().put("text", text.toString()).put("details", details);
        answer.put("code", 0).put("msg", "ok").put("data", data);
        StubServer.send(exchange, 200, "application/json", answer.toString());
    }

    /** The bytes of the part named "file" of a multipart/form-data body, or null. */
    static byte[] filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int part = raw.indexOf("name=\"file\"");
        if (part < 0) {
            return null;
        }
        int start = raw.indexOf("\r\n\r\n", part);
        int end = raw.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) {
            return null;
        }
        return raw.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Bounding boxes {left, top, right, bottom} of the lines of text, top to bottom: bands of rows
     * that each cross two or more dark marks on a light ground. A dark run that reaches the image's
     * edge (a side bar, the blacked-out rest of a smear) is no mark, and a solid area crosses a row
     * as one run, so neither makes a line.
     */
    static List<int[]> textLines(BufferedImage image) {
        int width = image.getWidth();
        List<int[]> lines = new ArrayList<>();
        int[] line = null;
        for (int y = 0; y < image.getHeight(); y++) {
            int marks = 0;
            int left = width;
            int right = 0;
            for (int x = 0; x < width; ) {
                if (!dark(image, x, y)) {
                    x++;
                    continue;
                }
                int start = x;
                while (x < width && dark(image, x, y)) {
                    x++;
                }
                if (start > 0 && x < width) {
                    marks++;
                    left = Math.min(left, start);
                    right = Math.max(right, x);
                }
            }
            if (marks < 2) {
                line = null;
            } else if (line == null) {
                line = new int[]{left, y, right, y + 1};
                lines.add(line);
            } else {
                line[0] = Math.min(line[0], left);
                line[2] = Math.max(line[2], right);
                line[3] = y + 1;
            }
        }
        return lines;
    }

    private static boolean dark(BufferedImage image, int x, int y) {
        int rgb = image.getRGB(x, y);
        return (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000 < DARK;
    }
}

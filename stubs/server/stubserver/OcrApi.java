/*
 * Stand-in for the OCR service (OcrRequestManager's text_scan): it takes the uploaded photo (multipart
 * field "file"), finds the dark regions in it and answers {"code":0,"msg":"ok","data":{"text":...,
 * "details":[{"content","frame":["x,y",...],"groupID","idx"}]}}: one line per region, naming its
 * place and size, so the text depends on the image. An image with no dark region gives an empty
 * text. Setting failNext makes the next request answer HTTP 500.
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
    /** Side of the square cells the image is cut into; a cell is dark when its mean is dark. */
    private static final int CELL = 4;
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
        List<int[]> regions = darkRegions(picture);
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

    /** Bounding boxes {left, top, right, bottom} of the 4-connected groups of dark cells, in reading order. */
    static List<int[]> darkRegions(BufferedImage image) {
        int cols = image.getWidth() / CELL;
        int rows = image.getHeight() / CELL;
        boolean[][] dark = new boolean[rows][cols];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                long sum = 0;
                for (int dy = 0; dy < CELL; dy++) {
                    for (int dx = 0; dx < CELL; dx++) {
                        int rgb = image.getRGB(x * CELL + dx, y * CELL + dy);
                        sum += (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                    }
                }
                dark[y][x] = sum / (CELL * CELL) < 96;
            }
        }
        boolean[][] seen = new boolean[rows][cols];
        List<int[]> regions = new ArrayList<>();
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                if (!dark[y][x] || seen[y][x]) {
                    continue;
                }
                int[] box = {x, y, x, y};
                List<int[]> stack = new ArrayList<>();
                stack.add(new int[]{x, y});
                seen[y][x] = true;
                while (!stack.isEmpty()) {
                    int[] c = stack.remove(stack.size() - 1);
                    box[0] = Math.min(box[0], c[0]);
                    box[1] = Math.min(box[1], c[1]);
                    box[2] = Math.max(box[2], c[0]);
                    box[3] = Math.max(box[3], c[1]);
                    int[][] next = {{c[0] + 1, c[1]}, {c[0] - 1, c[1]}, {c[0], c[1] + 1}, {c[0], c[1] - 1}};
                    for (int[] n : next) {
                        if (n[0] >= 0 && n[1] >= 0 && n[0] < cols && n[1] < rows && dark[n[1]][n[0]] && !seen[n[1]][n[0]]) {
                            seen[n[1]][n[0]] = true;
                            stack.add(n);
                        }
                    }
                }
                regions.add(new int[]{box[0] * CELL, box[1] * CELL, (box[2] + 1) * CELL, (box[3] + 1) * CELL});
            }
        }
        return regions;
    }
}

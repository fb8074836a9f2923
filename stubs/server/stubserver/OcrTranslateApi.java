/*
 * Stand-in for the photo translation service (OcrRequestManager.translateImage, /ai/v1/pic_translate):
 * it reads the uploaded photo (multipart "file") and the query parameters "from" and "to", finds the
 * lines of text as OcrApi does (one source line per region) and answers {"code":0,"msg":"ok","data":
 * {"content":[...],"trans_content":[...],"pic":base64,"direction":"ID_ROTATE_0"}}: each translated
 * line is its source line with every word tagged "[to]", and pic is the uploaded photo (PNG) with each
 * region painted over in white and its translated line written on it in black.
 * Setting failNext makes the next request answer HTTP 500; lastFrom/lastTo keep the last pair.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrTranslateApi {
    public static volatile boolean failNext = false;
    public static volatile int requests = 0;
    public static volatile String lastFrom;
    public static volatile String lastTo;

    static void register(StubServer s) {
        s.handle("/ai/v1/pic_translate", exchange -> {
            try {
                translate(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }

    static void translate(HttpExchange exchange) throws IOException, JSONException {
        requests++;
        byte[] body = StubServer.body(exchange);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        lastFrom = query(exchange, "from");
        lastTo = query(exchange, "to");
        if (failNext) {
            failNext = false;
            StubServer.send(exchange, 500, "text/plain", "translation failed");
            return;
        }
        byte[] image = OcrApi.filePart(contentType, body);
        BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        JSONObject answer = new JSONObject();
        if (picture == null || lastTo == null) {
            answer.put("code", 1).put("msg", "no image or language");
            StubServer.send(exchange, 200, "application/json", answer.toString());
            return;
        }
        List<int[]> regions = OcrApi.textLines(picture);
        JSONArray content = new JSONArray();
        JSONArray translated = new JSONArray();
        BufferedImage drawn = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = drawn.createGraphics();
        g.drawImage(picture, 0, 0, null);
        for (int i = 0; i < regions.size(); i++) {
            int[] r = regions.get(i);
            String line = "region " + (i + 1) + " at " + r[0] + "," + r[1] + " size " + (r[2] - r[0]) + "x" + (r[3] - r[1]);
            content.put(line);
            StringBuilder out = new StringBuilder();
            for (String word : line.split(" ")) {
                out.append(out.length() > 0 ? " " : "").append('[').append(lastTo).append(']').append(word);
            }
            translated.put(out.toString());
            // The line fills the region's height, or its width where it is too long for that.
            int width = r[2] - r[0];
            int height = r[3] - r[1];
            Font font = new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(1, height * 4 / 5));
            int textWidth = g.getFontMetrics(font).stringWidth(out.toString());
            if (textWidth > width) {
                font = font.deriveFont(font.getSize2D() * width / textWidth);
            }
            g.setColor(Color.WHITE);
            g.fillRect(r[0], r[1], width, height);
            g.setColor(Color.BLACK);
            g.setFont(font);
            g.drawString(out.toString(), r[0], r[3] - height / 5);
        }
        g.dispose();
        ByteArrayOutputStream pic = new ByteArrayOutputStream();
        ImageIO.write(drawn, "png", pic);
        JSONObject data = new JSONObject().put("content", content).put("trans_content", translated)
                .put("pic", Base64.getEncoder().encodeToString(pic.toByteArray())).put("direction", "ID_ROTATE_0");
        answer.put("code", 0).put("msg", "ok").put("data", data);
        StubServer.send(exchange, 200, "application/json", answer.toString());
    }

    /** The decoded value of the query parameter name, or null. */
    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}

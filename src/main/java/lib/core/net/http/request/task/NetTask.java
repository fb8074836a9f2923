/*
 * Each execute starts its own thread, which calls send and turns its result into a status code and
 * body text. It fills httpInfo with uptime-based timings and posts the pair to the main thread.
 * send joins baseParams raw with URL-encoded params, into the query string for a GET or the form
 * body otherwise. It resolves the address through ServerConfig.server(url), performs the request
 * and reads the body, using the error stream for statuses of 400 and above.
 */
package lib.core.net.http.request.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evrovan.passportsdk.http.HttpInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.config.ServerConfig;

/**
 * One HTTP request on a background thread; the answer goes to the callback on the main thread.
 * Base params are sent in the query string as given (the caller encodes them); params are
 * URL-encoded, in the body for a POST and in the query string for a GET.
 */
public class NetTask {
    public static final int REQUEST_GET = 10;
    /**
     * Any requestType other than REQUEST_GET is sent as a POST.
     */
    public static final int REQUEST_POST = 11;
    /**
     * Milliseconds, applied separately to connecting and to reading, so a slow request can take up
     * to about twice this.
     */
    public static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Created on the main looper, so callbacks run on the main thread whichever thread called
     * execute.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final int timeout;
    public final int requestType;
    public final String url;
    public final NetTaskCallback callback;
    public boolean encrypted;
    public HashMap<String, String> baseParams = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();
    public HttpInfo httpInfo;

    public NetTask(Context context, int timeout, int requestType, String url, NetTaskCallback callback) {
        // A zero or negative timeout becomes DEFAULT_TIMEOUT; for example, 0 becomes 15000.
        this.timeout = timeout <= 0 ? DEFAULT_TIMEOUT : timeout;
        this.requestType = requestType;
        this.url = url;
        this.callback = callback;
    }

    /**
     * Kept for the caller; the encrypted transport is not reproduced, so params go as plain text.
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * The map is kept by reference, so later changes to it before the thread runs send are
     * included.
     */
    public void setBaseParams(HashMap<String, String> baseParams) {
        this.baseParams = baseParams;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setHttpInfo(HttpInfo httpInfo) {
        this.httpInfo = httpInfo;
    }

    /**
     * Every call starts a new thread, so calling twice sends the request twice.
     */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String result;
                long start = SystemClock.uptimeMillis();
                try {
                    String[] answer = send();
                    // send always puts a decimal status string first, so parseInt succeeds on any
                    // answer that came back.
                    code = Integer.parseInt(answer[0]);
                    result = answer[1];
                } catch (Exception e) {
                    // Any exception, including timeouts and malformed addresses, becomes code -1.
                    // String.valueOf turns a missing message into the text "null", so the result
                    // is never null.
                    code = -1;
                    result = String.valueOf(e.getMessage());
                }
                if (httpInfo != null) {
                    httpInfo.setName(url);
                    httpInfo.setStartTime(start);
                    // End time and total time each read the clock separately, so the total can
                    // differ from end minus start by a millisecond.
                    httpInfo.setEndTime(SystemClock.uptimeMillis());
                    httpInfo.setTotalTime(SystemClock.uptimeMillis() - start);
                }
                final int resultCode = code;
                final String resultText = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(resultCode, resultText);
                        }
                    }
                });
            }
        }, "NetTask").start();
    }

    private String[] send() throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : baseParams.entrySet()) {
            append(query, e.getKey(), e.getValue(), false);
        }
        // For a GET, form is the same builder as query, so params follow baseParams after '&'.
        // With baseParams {a=1} and params {q="x y"}, the query becomes "a=1&q=x+y". HashMap order
        // decides which pair comes first.
        StringBuilder form = requestType == REQUEST_GET ? query : new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            append(form, e.getKey(), e.getValue(), true);
        }
        String address = ServerConfig.server(url);
        if (query.length() > 0) {
            // If the resolved address already has a query, the new pairs are joined with '&':
            // "…/path?v=2" with "a=1" becomes "…/path?v=2&a=1".
            address += (address.indexOf('?') < 0 ? "?" : "&") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // The body is written before getResponseCode, which is what sends the request; an empty
        // params map posts an empty body.
        if (requestType != REQUEST_GET) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            int code = connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For statuses of 400 and above getInputStream throws, so the error stream is read
            // instead; a null error stream leaves the body empty.
            try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                if (in != null) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new String[]{String.valueOf(code), body.toString("UTF-8")};
        } finally {
            // Disconnect runs even when reading the body throws.
            connection.disconnect();
        }
    }

    /**
     * A null value gives "key=" with nothing after it. With encode set, spaces become '+' and
     * other reserved characters are percent-encoded, so appending ("k","v w") to "a=1" gives
     * "a=1&k=v+w".
     */
    private static void append(StringBuilder out, String key, String value, boolean encode) throws Exception {
        if (out.length() > 0) {
            out.append('&');
        }
        out.append(encode ? URLEncoder.encode(key, "UTF-8") : key).append('=');
        if (value != null) {
            out.append(encode ? URLEncoder.encode(value, "UTF-8") : value);
        }
    }
}

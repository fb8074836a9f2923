/*
 * Sends stats HTTP requests and turns JSON replies into objects. request checks connectivity, adds
 * a "network" query parameter and builds the URL with appendParams. Unless the tracker config
 * turns it off, it hands the URL and body to sendEncrypted, which encrypts them into a form posted
 * to one gateway and decrypts the reply; otherwise it connects to the URL directly.
 * requestForObject and postForObject wrap request and parse its bytes with JsonUtils, and request
 * logs its failures and returns null instead of throwing.
 */
package app.stats.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import analytics.core.Tracker;
import app.crypto.HybridEncryptor;
import app.stats.data.Result;
import app.config.ServerConfig;
import app.support.DeviceInfo2;
import app.support.JsonUtils;
import app.support.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpClient {
    /**
     * The context is used here only for the connectivity service and the network type lookup.
     */
    public Context context;

    public HttpClient(Context context) {
        this.context = context;
    }

    /**
     * Adds "?" when url has none, "&" when url already has a query not ending in "?" or "&". Null
     * values are skipped. Values are UTF-8 URL-encoded but keys are not. Example: "a?b=1" plus
     * {c:"x y"} gives "a?b=1&c=x+y".
     */
    public static String appendParams(String url, Map<String, String> params) {
        String result = url;
        if (!(params == null || params.isEmpty())) {
            StringBuilder sb = new StringBuilder(result);
            int i = result.indexOf("?");
            if (i == -1) {
                sb.append("?");
            } else if (!(i == result.length() - 1 || result.endsWith("&"))) {
                sb.append("&");
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                if (value != null) {
                    sb.append(entry.getKey());
                    sb.append("=");
                    try {
                        // Should encoding throw, the raw value is appended; UTF-8 is a charset
                        // every Java platform supports.
                        value = URLEncoder.encode(value, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sb.append(value);
                    sb.append("&");
                }
            }
            // Removes the trailing "&". If every value was null, it removes the separator added
            // above, or the existing final "?" or "&" of url.
            sb.deleteCharAt(sb.length() - 1);
            result = sb.toString();
        }
        return result;
    }

    /**
     * Copies the stream into a byte array in reads of up to 1 KB until read returns -1; it does
     * not close the stream, which the callers do through closeQuietly.
     */
    public final byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = inputStream.read(buffer);
            if (-1 == len) {
                return bos.toByteArray();
            }
            bos.write(buffer, 0, len);
        }
    }


    public boolean isNetworkAvailable() {
        boolean available = true;
        try {
            // "connectivity" is the name of Android's connectivity service. If the lookup throws,
            // available stays true, so the request goes ahead; only a missing or unconnected
            // active network gives false.
            NetworkInfo networkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                available = false;
            }
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable("HttpClient", "error getActiveNetworkInfo", e);
        }
        return available;
    }

    /**
     * A null stream is ignored, and close errors are logged and swallowed so that cleanup in
     * finally blocks cannot replace the method's result.
     */
    public final void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable("HttpClient", "error close stream", e);
            }
        }
    }


    public <T> T postForObject(String url, Map<String, String> params, byte[] postData, Type type, boolean isGw, boolean gzip) {
        return requestForObject(url, params, postData, type, "POST", isGw, gzip);
    }


    /**
     * A null from request gives null. Otherwise the bytes are decoded with the platform default
     * charset and parsed into type; the unchecked cast means a mismatch between T and type
     * surfaces only where the caller uses the value.
     */
    public <T> T requestForObject(String url, Map<String, String> params, byte[] postData, Type type, String method, boolean isGw, boolean gzip) {
        Object result = null;
        byte[] resp = request(url, params, postData, method, isGw, gzip);
        if (resp != null) {
            result = JsonUtils.fromJsonType(new String(resp), type);
        }
        return (T) result;
    }


    public byte[] request(String url, Map<String, String> params, byte[] postData, String method, boolean isGw, boolean gzip) {
        if (!isNetworkAvailable()) {
            LogUtils.logError("HttpClient", "network not ok");
            return null;
        }
        // A null map is replaced so the network entry can always be added; a map passed in is
        // changed in place and gains a "network" key.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("network", DeviceInfo2.getNetworkType(this.context));
        String u = appendParams(url, params);
        HttpURLConnection connection = null;
        try {
            // Unless the config turns it off, the request goes through the encrypted gateway only
            if (Tracker.config == null ? true : Tracker.config.useEncryptWall()) {
                byte[] response = null;
                Pair<Integer, byte[]> ret = sendEncrypted(u, postData, method, gzip);
                if (ret != null) {
                    // A (-1, null) pair from a non-200 status or a connection error leaves
                    // response null, and so does a null ret from a failed encryption step. A 200
                    // carrying decrypted JSON passes that JSON on. A 200 whose decrypted body was
                    // empty or not a JSON object is replaced by a serialized Result with state 0,
                    // which callers read as isSuccess true.
                    if (ret.first.intValue() != 200 || ret.second != null) {
                        response = ret.second;
                    } else {
                        Result<Object> result = new Result<>();
                        result.setState(0);
                        response = JsonUtils.toJson(result).getBytes();
                    }
                }
                return response;
            }
            connection = (HttpURLConnection) new URL(u).openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            // "identity" asks the server not to compress the reply; the gzip flag only labels the
            // request body and does not compress postData here.
            connection.addRequestProperty("Accept-Encoding", "identity");
            if (gzip) {
                connection.addRequestProperty("content-encoding", "gzip");
            }
            // Connect timeout 10 s, read timeout 30 s; a timeout throws into the catch below, and
            // the method returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            }
            if (postData != null) {
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                os.write(postData);
                os.flush();
                os.close();
            }
            int statusCode = connection.getResponseCode();
            // Any other status, including other 2xx codes such as 204, returns null.
            if (statusCode != 200) {
                LogUtils.logDebug("HttpClient", "response code: " + statusCode + " for " + u);
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            byte[] response;
            try {
                response = readAll(inputStream);
                closeQuietly(inputStream);
                connection.disconnect();
                LogUtils.logDebug("HttpClient", "http " + method + " response for " + u + ":\n" + new String(response));
            } finally {
                closeQuietly(inputStream);
            }
            return response;
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable("HttpClient", "failed sending message", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends u (the URL without its query), g (the query), p (the body), k and v (from encryptKey
     * and encryptIv) as one "&"-joined body to the address ServerConfig.server gives. g and p are
     * left out when empty. Returns null if any encryption step fails or throws, (-1, null) for a
     * non-200 status or a connection error, and otherwise (200, bytes of the decrypted reply),
     * with null bytes when the reply decrypts to empty text or is not a JSON object.
     */
    public Pair<Integer, byte[]> sendEncrypted(String u, byte[] postData, String method, boolean gzip) {
        String host = u;
        String query = null;
        StringBuilder bodyBuilder = new StringBuilder();
        try {
            int i = u.indexOf("?");
            // Splits at the first "?"; i > 0 means a URL with none, or one starting with "?", goes
            // out whole as u with no g. Example: "h/p?a=1&network=x" gives host "h/p" and query
            // "a=1&network=x".
            if (i > 0) {
                host = u.substring(0, i);
                query = u.substring(i + 1);
            }
        } catch (Exception e) {
            host = u;
            query = null;
        }
        LogUtils.logDebug("HttpClient", "doWithEncryptWall u=" + host + ",g=" + query + ",p=" + postData);
        try {
            String encrypted = HybridEncryptor.encrypt(host);
            if (TextUtils.isEmpty(encrypted)) {
                LogUtils.logError("HttpClient", "doWithEncryptWall u fail");
                return null;
            }
            bodyBuilder.append("u=" + encrypted);
            if (!TextUtils.isEmpty(query)) {
                encrypted = HybridEncryptor.encrypt(query);
                if (TextUtils.isEmpty(encrypted)) {
                    LogUtils.logError("HttpClient", "doWithEncryptWall g fail");
                    return null;
                }
                bodyBuilder.append("&");
                bodyBuilder.append("g=" + encrypted);
            }
            if (postData != null && postData.length > 0) {
                // The body goes through aesEncrypt while u and g use encrypt; an empty array skips
                // p entirely.
                encrypted = HybridEncryptor.aesEncrypt(postData);
                if (TextUtils.isEmpty(encrypted)) {
                    LogUtils.logError("HttpClient", "doWithEncryptWall p fail");
                    return null;
                }
                bodyBuilder.append("&");
                bodyBuilder.append("p=" + encrypted);
            }
            encrypted = HybridEncryptor.encryptKey();
            if (TextUtils.isEmpty(encrypted)) {
                LogUtils.logError("HttpClient", "doWithEncryptWall key fail");
                return null;
            }
            bodyBuilder.append("&").append("k=" + encrypted);
            encrypted = HybridEncryptor.encryptIv();
            if (TextUtils.isEmpty(encrypted)) {
                LogUtils.logError("HttpClient", "doWithEncryptWall iv fail");
                return null;
            }
            bodyBuilder.append("&").append("v=" + encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerConfig.server("https://gateway.example/q")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // The gateway is always called with POST, replacing the method set just above; method
            // is used afterwards only in log text.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.addRequestProperty("Accept-Encoding", "identity");
            if (gzip) {
                connection.addRequestProperty("content-encoding", "gzip");
            }
            String body = bodyBuilder.toString();
            LogUtils.logDebug("HttpClient", "doWithEncryptWall body=" + body);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body.getBytes("UTF-8"));
            out.flush();
            out.close();
            int statusCode = connection.getResponseCode();
            LogUtils.logDebug("HttpClient", "response code: " + statusCode + " for " + u);
            // The real status is not passed on; request sees -1 and returns null.
            if (statusCode != 200) {
                return new Pair<>(-1, null);
            }
            InputStream inputStream = connection.getInputStream();
            byte[] decryptRet = null;
            try {
                String decryptString;
                byte[] response = readAll(inputStream);
                closeQuietly(inputStream);
                // An exception thrown by decrypt reaches the outer catch and gives (-1, null).
                String decryptResult = HybridEncryptor.decrypt(response);
                LogUtils.logDebug("HttpClient", "http " + method + " response decrypt=" + decryptResult + ",url=" + u);
                if (!TextUtils.isEmpty(decryptResult)) {
                    // Only a valid JSON answer is passed on
                    try {
                        // A top-level JSON array or plain text fails this parse, so only a JSON
                        // object passes.
                        new JSONObject(decryptResult);
                        decryptString = decryptResult;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        decryptString = null;
                    }
                } else {
                    decryptString = null;
                }
                if (decryptString != null) {
                    // getBytes uses the default charset, the same one requestForObject decodes
                    // with, so the text survives the round trip.
                    decryptRet = decryptString.getBytes();
                }
                return new Pair<>(statusCode, decryptRet);
            } finally {
                closeQuietly(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair<>(-1, null);
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

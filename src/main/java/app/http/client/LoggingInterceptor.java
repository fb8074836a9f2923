/*
 * For each call, unless the level is NONE, logs the method and URL, each listed header the request
 * carries, and at BODY the request body. It then proceeds and logs the status, URL and elapsed
 * milliseconds, plus a text or JSON response body at BODY. The level is volatile, so a setLevel
 * call takes effect on the next request. Every line goes to the Logger given to the constructor.
 */
package app.http.client;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * OkHttp3 logging interceptor: logs each request and its reply; only the headers named in
 * setLoggingHeaders are logged, and bodies only at Level.BODY.
 */
public class LoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, BODY
    }

    public interface Logger {
        void log(String s);
    }

    private final Logger logger;
    /**
     * Starts at NONE, so nothing is logged until setLevel is called.
     */
    private volatile Level level = Level.NONE;
    private List<String> loggingHeaders = new ArrayList<>();

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLoggingHeaders(List<String> loggingHeaders) {
        this.loggingHeaders = loggingHeaders;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        // A listed name that the request lacks is skipped, and headers not in the list are never
        // logged.
        for (String name : loggingHeaders) {
            String value = request.header(name);
            if (value != null) {
                logger.log(name + ": " + value);
            }
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        // The elapsed time covers the rest of the chain, including the network round trip.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        ResponseBody body = response.body();
        if (level == Level.BODY && body != null) {
            // Peek at the body so the caller can still read it whole.
            MediaType type = body.contentType();
            // A missing content type counts as loggable, so application/json and text/html bodies
            // are logged but image/png is not.
            if (type == null || "text".equals(type.type()) || type.subtype().contains("json")) {
                // The peek stops at 65536 bytes, so a longer body appears cut short.
                logger.log(response.peekBody(64 * 1024).string());
            }
        }
        return response;
    }
}

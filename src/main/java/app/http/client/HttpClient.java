package app.http.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.http.interceptor.RequestInterceptor;
import app.provider.ImageDecoder2;
import app.kv.manager.SKVManager;
import app.util.zip.FileIOUtils;
import app.log.Logger2;
import app.log.Logger3;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp Wrapper
 */

public class HttpClient {
    @SuppressWarnings("ConstantConditions")
    public static volatile HttpClient instance = null;
    public final OkHttpClient okHttpClient;

    // requests are blocked by PrivacyInterceptor until enabled
    public boolean networkEnabled = false;
    public static ArrayList<String> loggingHeaders = new ArrayList<>();


    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Three timeouts of 15000 ms each.
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        // Added before PrivacyInterceptor, so this order decides which of the two handles a
        // request first.
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(new PrivacyInterceptor());
        // Body logging is set up only when the stored LOG_LEVEL, defaulting to Logger2's level, is
        // 3 or lower. The check runs once, so a later level change has no effect on this
        // singleton.
        if(SKVManager.getInstance().getInt("LOG_LEVEL", Logger2.getLogLevel()) <= 3) {
            final LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new HttpLogger());
            loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
            loggingInterceptor.setLoggingHeaders(loggingHeaders);
            builder.addInterceptor(loggingInterceptor);
        }
        okHttpClient = builder.build();
    }

    @NonNull
    public static HttpClient getInstance() {
        // Double-checked locking on the same monitor as the volatile field, so only one client is
        // ever built.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void setNetworkEnabled(boolean enabled) {
        networkEnabled = enabled;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    /**
     * Perform an http get request, and callback when it is completed
     *
     * @param context   valid context
     * @param url       valid http url string
     * @param params    Map parameters appended to the url query
     * @param keepAlive should keep connection alive
     * @param callback  http call back instance
     * @return return false while url is invalid
     */
    public boolean getAsync(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> params, boolean keepAlive, JsonCallback callback) {
        // An invalid URL returns false before onStart, so the callback sees no calls at all.
        if (!ImageDecoder2.isValidUrl(url)) {
            return false;
        }
        // callback must not be null here.
        callback.onStart(context);
        // Extra params from HttpManager are merged in; same-named caller params win.
        String finalUrl = buildUrl(url, params);

        Request.Builder builder = new Request.Builder();
        builder.url(finalUrl);
        builder.headers(buildHeaders());
        builder.tag(ConnectionOption.create(keepAlive));
        Request request = builder.build();
        enqueue(request, callback);
        return true;
    }


    @Nullable
    public Response postSync(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> params, @NonNull String body, boolean keepAlive, boolean isForm) {
        // Returns null without a request; executeSync also returns null on an IOException, so
        // callers must handle null.
        if (!ImageDecoder2.isValidUrl(url) || body == null) {
            return null;
        }
        String contentType = "text/plain; charset=UTF-8";
        if (isForm) {
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        }
        String finalUrl = buildUrl(url, params);

        // The body is sent as bytes in the platform default charset under the chosen content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), body.getBytes());


        Request.Builder builder = new Request.Builder();
        builder.url(finalUrl);
        builder.headers(buildHeaders());
        builder.tag(ConnectionOption.create(keepAlive));
        builder.post(requestBody);
        Request request = builder.build();
        return executeSync(request);
    }


    /**
     * post text data to server
     *
     * @param context       valid context
     * @param url           valid http url string
     * @param params        http get params
     * @param formDataKVMap form data encoded key and value map
     * @param keepAlive     enable keep alive
     * @param callback      http call back instance
     * @return true while post field is not empty, target url is valid and callback is not null
     */
    public boolean postFormAsync(@NonNull Context context, @NonNull String url,
                                 @Nullable Map<String, String> params,
                                 @NonNull Map<String, String> formDataKVMap,
                                 boolean keepAlive,
                                 @Nullable JsonCallback callback) {
        // An empty or null encoded form returns false and sends nothing.
        String body = ImageDecoder2.toQuery(formDataKVMap, false);
        if (body == null || TextUtils.isEmpty(body)) {
            return false;
        }

        return postAsync(context, url, params, body, keepAlive, callback);
    }


    /**
     * post text data to server
     *
     * @param context    valid context
     * @param url        valid http url string
     * @param text       content
     * @param keepAlive  enable keep alive
     * @param callback   http call back instance
     * @return true while target url is valid and callback is not null
     */
    public boolean postAsync(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> params, @NonNull String text, boolean keepAlive, @Nullable final JsonCallback callback) {
        return postTypedAsync(context, url, params, text, "text/plain; charset=UTF-8", keepAlive, callback);
    }

    /**
     * post text data to server
     *
     * @param context     valid context
     * @param url         valid http url string
     * @param params      http get params
     * @param text        content
     * @param mediaType   content type
     * @param keepAlive   enable keep alive
     * @param callback    http call back instance
     * @return true while target url is valid and callback is not null
     */
    public boolean postTypedAsync(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> params, @NonNull String text, @NonNull String mediaType, boolean keepAlive, @Nullable final JsonCallback callback) {
        // A null callback is rejected before onStart, so false means nothing was sent.
        if (!ImageDecoder2.isValidUrl(url) || callback == null) {
            return false;
        }
        callback.onStart(context);

        String finalUrl = buildUrl(url, params);
        // Empty mediaType falls back to plain UTF-8 text inside createBody.
        RequestBody requestBody = RequestBodies.createBody(text, mediaType);

        Request.Builder builder = new Request.Builder();
        builder.url(finalUrl);
        builder.headers(buildHeaders());
        builder.tag(ConnectionOption.create(keepAlive));
        builder.post(requestBody);
        Request request = builder.build();
        enqueue(request, callback);
        return true;
    }


    /**
     * http post to server synchronously
     *
     * @param context   valid context
     * @param url       valid http url
     * @param form      request form
     * @param keepAlive enable keep alive
     * @param isForm    send as url encoded form instead of plain text
     * @return parsed json response, null on failure
     */
    public JSONObject postSyncJson(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> params, @NonNull String form, boolean keepAlive, boolean isForm) {
        Response response = postSync(context, url, params, form, keepAlive, isForm);
        // Null when the request fails, f() is false, the body is null or the JSON is invalid.
        return parseJson(response);
    }


    /**
     * upload file
     *
     * @param context   valid context
     * @param url       valid http url
     * @param params    url query params
     * @param file      upload target file
     * @param fieldName form field name of the file
     * @param callback  callback for the upload result
     * @return true, when the url is valid and file is exists
     */
    public boolean uploadAsync(@NonNull String url, @Nullable Map<String, String> params, @NonNull File file, @NonNull String fieldName, @NonNull final JsonCallback callback) {
        // The file is checked only now; it may still change before the body is read.
        if (!ImageDecoder2.isValidUrl(url) || file == null || !file.exists()) {
            return false;
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        multipartBuilder.addFormDataPart(fieldName, file.getName(), fileBody);
        MultipartBody multipartBody = multipartBuilder.build();
        // Unlike buildUrl, HttpManager's extra params are not merged here, and no ConnectionOption
        // is attached.
        String finalUrl = ImageDecoder2.appendParams(url, params);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(finalUrl);
        requestBuilder.headers(buildHeaders());
        requestBuilder.post(multipartBody);
        Request request = requestBuilder.build();
        enqueue(request, callback);
        return true;
    }


    public boolean downloadAsync(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> params, @NonNull final File target, final DownloadListener downloadListener) {
        // downloadListener may be null; the download then runs and its result is dropped.
        if (!ImageDecoder2.isValidUrl(url) || target == null) {
            return false;
        }
        String finalUrl = ImageDecoder2.appendParams(url, params);
        Request.Builder requsetBuilder = new Request.Builder();
        requsetBuilder.url(finalUrl);
        requsetBuilder.headers(buildHeaders());
        Request request = requsetBuilder.build();
        enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadListener != null) {
                    int code;
                    // Code 3 when call.z() is true, otherwise 4.
                    if (call.isCanceled()) {
                        code = 3;
                    } else {
                        code = 4;
                    }
                    downloadListener.onFailure(code, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (downloadListener == null) {
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    BufferedInputStream inputStream = null;
                    BufferedOutputStream outputStream = null;
                    try {
                        // A missing header makes Long.parseLong throw, so totalBytes becomes 0,
                        // passes the space check and is reported as the target.
                        String fileSize = response.headers().get("content-length");
                        long totalBytes;
                        try {
                            totalBytes = Long.parseLong(fileSize);
                        } catch (Exception e) {
                            totalBytes = 0;
                            Logger3.logStackTrace(e);
                        }

                        // not enough free space for the download
                        if (totalBytes > FileIOUtils.getDataFreeBytes()) {
                            // Nothing has been written to target when this fails.
                            response.close();
                            downloadListener.onFailure(1, null);
                            return;
                        }
                        inputStream = new BufferedInputStream(response.body().byteStream());
                        outputStream = new BufferedOutputStream(new FileOutputStream(target));
                        // onProgress runs once per read and each chunk is flushed first, e.g. at
                        // least 10 calls for 10240 bytes.
                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = inputStream.read(data)) != -1) {
                            total += count;
                            outputStream.write(data, 0, count);
                            outputStream.flush();
                            boolean progress = downloadListener.onProgress(totalBytes, total);
                            if (!progress) {
                                // The partial file stays on disk and no listener method is called
                                // after this return; finally still closes both streams.
                                call.cancel();
                                return;
                            }
                        }
                        downloadListener.onComplete();
                    } catch (Exception e) {
                        Logger3.logStackTrace(e);
                        int code;
                        // Code 3 when call.z() is true, otherwise 2 for a read or write error.
                        if (call.isCanceled()) {
                            code = 3;
                        } else {
                            code = 2;
                        }
                        downloadListener.onFailure(code, e);
                    } finally {
                        // Each close has its own try so a failing output close still lets the
                        // input close.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Exception e) {
                                Logger3.logStackTrace(e);
                            }
                        }
                        //noinspection Duplicates
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                Logger3.logStackTrace(e);
                            }
                        }
                    }
                } else {
                    // Code 4 with no exception when f() is false or the body is null.
                    response.close();
                    downloadListener.onFailure(4, null);
                }
            }
        });

        return true;

    }


    public final void enqueue(Request request, Callback callback) {
        okHttpClient.newCall(request).enqueue(callback);
    }

    public Response executeSync(Request request) {
        Response response = null;
        try {
            // Only IOException is caught and turned into null; other exceptions reach the caller.
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            // catch ioerror
            Logger3.logStackTrace(e);
        }
        return response;
    }

    public final JSONObject parseJson(Response response) {
        if (response == null || !response.isSuccessful()) {
            if (response != null) {
                response.close();
            }
            return null;
        }
        JSONObject json = null;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                json = new JSONObject(body.string());
            } catch (JSONException | IOException e) {
                Logger3.logStackTrace(e);
            }
        }
        return json;
    }

    public final Headers buildHeaders() {
        // Built from the current default headers on each request, so headers added later apply to
        // later requests only.
        return Headers.of(HttpManager.getInstance().getDefaultHeaders());
    }

    public final String buildUrl(@NonNull String url, @Nullable Map<String, String> params) {
        Map<String, String> finalParams = mergeParams(params, HttpManager.getInstance().getExtraParams());
        return ImageDecoder2.appendParams(url, finalParams);
    }


    @NonNull
    public final Map<String, String> mergeParams(@Nullable Map<String, String> primaryParams,
                                                 @Nullable Map<String, String> extraParams) {
        // Extra params go in first and primary params overwrite them, e.g. extra {a=1, b=2} with
        // primary {b=3} gives {a=1, b=3}. Both null gives an empty map.
        Map<String, String> finalParams = new ArrayMap<>(5);
        if (extraParams != null) {
            finalParams.putAll(extraParams);
        }
        if (primaryParams != null) {
            finalParams.putAll(primaryParams);
        }
        return finalParams;
    }
}

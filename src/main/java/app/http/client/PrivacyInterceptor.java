/*
 * Blocks requests while HttpClient's network flag is off by returning a made-up 404 response
 * instead of calling the network.
 */
package app.http.client;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp3 privacy interceptor, network disabled in some case
 */

public class PrivacyInterceptor implements Interceptor {

    @Nullable
    @Override
    public Response intercept(@NonNull Chain chain) throws java.io.IOException {
        // The flag is read from the singleton on every interception, so setNetworkEnabled applies
        // to requests intercepted after it.
        final HttpClient client = HttpClient.getInstance();
        if (client.isNetworkEnabled()) {
            // normal interceptor
            return chain.proceed(chain.request());
        }
        // network disabled
        Response.Builder builder = new Response.Builder();
        // Callers see an unsuccessful response with an empty body, so JsonCallback routes it to
        // onFailure and downloads report code 4.
        builder.code(404);
        builder.protocol(Protocol.HTTP_1_1);
        builder.message("network disabled by privacy");
        builder.body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), ""));
        builder.request(chain.request());
        return builder.build();
    }
}

package app.http.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import app.http.client.HttpManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp3 interceptor of HttpClient: every request carries HttpManager's default headers; a
 * header the request already sets is kept.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : HttpManager.getInstance().getDefaultHeaders().entrySet()) {
            if (request.header(header.getKey()) == null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}

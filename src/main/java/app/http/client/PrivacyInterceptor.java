package app.http.client;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import j.c0;
import j.d0;
import j.u;
import j.v;
import j.y;

/**
 * OkHttp3 privacy interceptor, network disabled in some case
 */

public class PrivacyInterceptor implements u {

    @Nullable
    @Override
    public c0 a(@NonNull a chain) {
        final HttpClient client = HttpClient.getInstance();
        // Read on every request, so setNetworkEnabled takes effect without rebuilding the client.
        if (client.isNetworkEnabled()) {
            // normal interceptor
            return chain.a(chain.y());
        }
        // network disabled
        c0.a builder = new c0.a();
        // While disabled, the reply is built here with code 404 and an empty body instead of
        // reaching the network.
        builder.a(404);
        builder.a(y.HTTP_1_1);
        builder.a("network disabled by privacy");
        builder.a(d0.a(v.a("text/html; charset=utf-8"), ""));
        builder.a(chain.y());
        return builder.a();
    }
}

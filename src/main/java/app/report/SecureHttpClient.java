/*
 * Singleton HTTP client that adds the common parameters to every post and has the shared request
 * helper parse the response into a Result holding a map.
 */
package app.report;

import android.content.Context;

import app.stats.data.Result;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SecureHttpClient extends BaseRequestManager {

    public static SecureHttpClient instance;

    public SecureHttpClient(Context context) {
        super(context);
    }

    public static synchronized SecureHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new SecureHttpClient(context);
        }

        return instance;
    }

    @Override
    public Result post(String url, Map<String, String> paramData, byte[] postData,
                       String method, boolean compress) {
        // A null parameter map is replaced by an empty one so the common parameters can always be
        // added.
        if (paramData == null) {
            paramData = new HashMap<String, String>();
        }
        addCommonParams(paramData);

        // The type token tells the parser to read the body as a Result of Map.
        return httpClient.requestForObject(url, paramData, postData,
                new TypeToken<Result<Map>>(){}.getType(),
                method, compressed, compress);
    }
}

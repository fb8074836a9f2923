/*
 * Base OkHttp callback that parses a successful response body as a JSON object and hands it to
 * onSuccess; subclasses override the empty hooks they need. HttpClient calls onStart before
 * enqueueing.
 */
package app.http.client;

import android.content.Context;
import android.support.annotation.NonNull;

import app.log.Logger3;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCallback implements Callback {

    public void onStart(Context context) {
    }

    public void onSuccess(Call call, JSONObject object) {
    }

    public void onError() {
    }

    @Override
    public void onFailure(@NonNull Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx response is closed and reported through onFailure with a null exception, the
        // same hook used for transport errors.
        if (response == null || !response.isSuccessful()) {
            if (response != null) {
                response.close();
            }
            onFailure(call, (IOException) null);
            return;
        }
        ResponseBody body = response.body();
        // With no body, neither onSuccess nor onError runs.
        if (body != null) {
            try {
                JSONObject object = new JSONObject(body.string());
                onSuccess(call, object);
            } catch (JSONException | IOException e) {
                Logger3.logStackTrace(e);
                onError();
            }
        }
    }

}

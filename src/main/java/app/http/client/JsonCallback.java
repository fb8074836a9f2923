package app.http.client;

import android.content.Context;
import android.support.annotation.NonNull;

import app.log.Logger3;

import j.c0;
import j.d0;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCallback implements j.f_2 {

    public void onStart(Context context) {
    }

    public void onSuccess(j.e_2 call, JSONObject object) {
    }

    public void onError() {
    }

    @Override
    public void a(@NonNull j.e_2 call, IOException e) {
    }

    @Override
    public void a(j.e_2 call, c0 response) {
        // When response is null or f() is false, the IOException overload runs with a null
        // exception, so overrides must accept null.
        if (response == null || !response.f()) {
            a(call, (IOException) null);
            return;
        }
        d0 body = response.a();
        // A null body calls neither onSuccess nor onError.
        if (body != null) {
            try {
                JSONObject object = new JSONObject(body.g());
                onSuccess(call, object);
            } catch (JSONException | IOException e) {
                // Malformed JSON or a read error reaches onError, not the failure overload.
                Logger3.logStackTrace(e);
                onError();
            }
        }
    }

}

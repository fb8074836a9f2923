/*
 * Lifecycle callbacks for a web host: onAttach receives the host, onActivityResult forwards
 * activity results with the host, and onDetach takes no arguments.
 */
package app.jsbridge.observer;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.web.WebActivityHost;

public interface HostActivityListener {

    void onAttach(@NonNull WebActivityHost host);

    void onActivityResult(int requestCode, int resultCode, @Nullable  Intent data, @NonNull WebActivityHost host);

    void onDetach();
}

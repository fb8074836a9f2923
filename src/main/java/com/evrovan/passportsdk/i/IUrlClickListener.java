/*
 * Callback for a clicked link, given a non-null URL and an optional name.
 */
package com.evrovan.passportsdk.i;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IUrlClickListener {
    void onUrlClick(@NonNull String url, @Nullable String name);
}

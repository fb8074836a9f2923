package com.evrovan.passportsdk.permission;

import android.content.Context;

public interface Rationale<T> {
    /**
     * Tells the user why data is needed; must end in executor.execute() or executor.cancel().
     */
    void showRationale(Context context, T data, RequestExecutor executor);
}

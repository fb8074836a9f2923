/* Stand-in for Huawei HMS's OnCanceledListener (not served). */
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}

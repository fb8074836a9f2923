/* Stand-in for Huawei HMS's OnFailureListener (not served). */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

/* Stand-in for Huawei HMS's OnSuccessListener (not served). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

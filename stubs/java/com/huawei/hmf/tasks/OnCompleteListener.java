/* Stand-in for Huawei HMS's OnCompleteListener (not served). */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

package com.evrovan.passportsdk.permission;

/**
 * Goes on with a request after its rationale was shown, or gives it up.
 */
public interface RequestExecutor {
    void execute();

    void cancel();
}

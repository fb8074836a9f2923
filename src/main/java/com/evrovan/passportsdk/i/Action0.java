/*
 * A callback that takes no argument and returns nothing.
 */
package com.evrovan.passportsdk.i;

public interface Action0 {
    void call();
}

/*
 * A callback that takes one value of type T and returns nothing.
 */
package com.evrovan.passportsdk.i;

public interface Action1<T> {
    void call(T t);
}

/*
 * A single setter through which a caller turns debug mode on or off.
 */
package com.ixtatix.star.sdk.debug;

public interface IDebugger {
    void setDebug(boolean isDebug);
}

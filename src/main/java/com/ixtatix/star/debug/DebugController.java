/*
 * Debugger hook that writes the requested state into the global DebugFlags.enabled switch; the key
 * given to the constructor is ignored.
 */
package com.ixtatix.star.debug;

import com.ixtatix.star.flags.DebugFlags;
import com.ixtatix.star.sdk.debug.IDebugger;

public class DebugController implements IDebugger {
    @SuppressWarnings("unused")
    public DebugController(String key) {

    }

    @Override
    public void setDebug(boolean isDebug) {
        DebugFlags.enabled = isDebug;
    }
}

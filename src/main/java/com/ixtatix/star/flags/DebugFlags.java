package com.ixtatix.star.flags;

/**
 * Process-wide debug switch of the SDK.
 */
public class DebugFlags {
    public static volatile boolean enabled = false;
}

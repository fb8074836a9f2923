/*
 * Stand-in for Tencent Beacon's EventType (not served).
 */
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL, REALTIME
}

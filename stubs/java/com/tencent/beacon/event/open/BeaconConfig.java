/*
 * Stand-in for Tencent Beacon's BeaconConfig (not served): the app builds the default one.
 */
package com.tencent.beacon.event.open;

public class BeaconConfig {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public BeaconConfig build() {
            return new BeaconConfig();
        }
    }
}

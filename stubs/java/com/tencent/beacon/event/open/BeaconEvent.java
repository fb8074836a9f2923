/*
 * Stand-in for Tencent Beacon's BeaconEvent (not served): an event code, its fields and its type.
 */
package com.tencent.beacon.event.open;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each builder wraps one event, and build() returns that object itself, so later builder calls
 * still change it.
 */
public class BeaconEvent {
    public String code;
    public Map<String, String> params = new LinkedHashMap<>();
    public EventType type = EventType.NORMAL;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final BeaconEvent event = new BeaconEvent();

        public Builder withCode(String code) {
            event.code = code;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            event.params.putAll(params);
            return this;
        }

        public Builder withParams(String key, String value) {
            event.params.put(key, value);
            return this;
        }

        public Builder withType(EventType type) {
            event.type = type;
            return this;
        }

        public BeaconEvent build() {
            return event;
        }
    }
}

/*
 * A start time with per-key integer counts; toString shows the map's size, 0 for null.
 */
package app.stats.data.event;

import java.util.Map;

public class UDEventData {
    public long start;
    public Map<String, Integer> counts;

    public String toString() {
        return "UDEventData$" + this.hashCode() + "[start=" + this.start + "]" + "[counts=" + (this.counts == null ? 0 : this.counts.size()) + "]";
    }
}

/*
 * Timing record with start, duration and interval plus a list of ActivityInfoData entries;
 * toString prints only the list's size, 0 when the list is null.
 */
package app.stats.data.event;

import java.util.List;

public class SessionData {
    public long start;
    public long duration;
    public long interval;
    public List<ActivityInfoData> activities;

    public String toString() {
        return "SessionData$" + this.hashCode() + "[start=" + this.start + "]" + "[duration=" + this.duration + "]" + "[interval=" + this.interval + "]" + "[activities=" + (this.activities == null ? 0 : this.activities.size()) + "]";
    }
}

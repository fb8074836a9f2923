/*
 * Flat record with type, id, timestamp, app version and a Long-to-Long extras map; toString leaves
 * out the extras.
 */
package app.stats.data.event;

import java.util.Map;

public class ExData {
    public int type;
    public String id;
    public long timestamp;
    public String appVersion;
    public Map<Long, Long> extras;

    public String toString() {
        return "ExData$" + this.hashCode() + "[type=" + this.type + ",id=" + this.id + ",ts=" + this.timestamp + ",appVer=" + this.appVersion + "]";
    }
}

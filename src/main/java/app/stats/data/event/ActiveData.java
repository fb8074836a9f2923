/*
 * Holds a list of active times; toString shows its size, counting a null list as 0.
 */
package app.stats.data.event;

import java.util.List;

public class ActiveData {
    public List<Long> activeTimes;

    public String toString() {
        return "ActiveData$" + this.hashCode() + "[activeSize=" + (this.activeTimes == null ? 0 : this.activeTimes.size()) + "]";
    }
}

/*
 * Timing record with start, duration, interval and a page name, all four printed by toString.
 */
package app.stats.data.event;

public class PageData {
    public long start;
    public long duration;
    public long interval;
    public String page;

    public String toString() {
        return "PageData$" + this.hashCode() + "[start=" + this.start + "]" + "[duration=" + this.duration + "]" + "[interval=" + this.interval + "]" + "[page=" + this.page + "]";
    }
}

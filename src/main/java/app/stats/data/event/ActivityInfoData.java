/*
 * Pairs a name with a duration, both set by the constructor, though the fields stay public and
 * writable; toString prints both.
 */
package app.stats.data.event;

public class ActivityInfoData {

    public String name;
    public long duration;

    public ActivityInfoData(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }

    public String toString() {
        return "ActivityInfoData$" + this.hashCode() + "[name=" + this.name + "]" + "[duration=" + this.duration + "]";
    }

}

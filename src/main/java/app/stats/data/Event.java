/*
 * Generic record tying one payload to an int event type, a long timestamp and an app version
 * string; toString prints all four with an identity hash.
 */
package app.stats.data;

public class Event<Data> {
    public int type;
    public long timestamp;
    public String appVersion;
    public Data data;

    public Event(int type, long timestamp, String appVersion, Data data) {
        this.type = type;
        this.timestamp = timestamp;
        this.appVersion = appVersion;
        this.data = data;
    }

    public String toString() {
        return "Event$" + this.hashCode() + "[type=" + this.type + "]" + "[ts=" + this.timestamp + "]" + "[appVer=" + this.appVersion + "]" + "[data=" + this.data + "]";
    }
}

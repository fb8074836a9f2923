/*
 * An event id with a string-to-string attribute map; toString gives the map's size, 0 for null.
 */
package app.stats.data.event;

import java.util.Map;

public class UDAttribEventData {
    public String eventId;
    public Map<String, String> attribs;

    public String toString() {

        return "UDAttribEventData$" + this.hashCode() + "[id=" + this.eventId + "]" + "[attribs=" + (this.attribs == null ? 0 : this.attribs.size()) + "]";

    }
}

/*
 * Mutable holder pairing a text value with an enabled flag and a timeout.
 */
package net.milevio;

public class ConfigEntry {
    public String text;
    public boolean enabled;
    public long timeout;

    public ConfigEntry(String text, boolean enabled, long timeout) {
        this.text = text;
        this.enabled = enabled;
        this.timeout = timeout;
    }
}

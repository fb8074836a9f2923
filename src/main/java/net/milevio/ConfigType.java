/*
 * Two configuration kinds: plain default, and default with high-frequency settings.
 */
package net.milevio;

public enum ConfigType {
    DEFAULT_CONFIG,
    DEFAULT_CONFIG_WITH_HIGH_FREQ
}

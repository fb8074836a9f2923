/*
 * Empty interface with no methods; implementing it only marks a type.
 */
package net.milevio;

public interface ConfigMarker {
}

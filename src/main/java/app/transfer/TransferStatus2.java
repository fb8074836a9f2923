/*
 * States an item moves through: waiting, paused, running and stopped.
 */
package app.transfer;

public enum TransferStatus2 {
    Wait,
    Pause,
    Running,
    Stopped,
}

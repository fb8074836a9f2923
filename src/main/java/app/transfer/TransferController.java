/*
 * Lifecycle, identity and resume operations that TransferCenter uses on each controller.
 */
package app.transfer;

public interface TransferController {
    void load();
    TransferType getType();
    String getName();
    void clear();
    int resumeAll();
}

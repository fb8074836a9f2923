/*
 * Kind of transfer a controller reports through getType, each with a numeric code.
 */
package app.transfer;

public enum TransferType {
    Hardware(0x01),
    DownloadFromCloud(0x02),
    UploadToCloud(0x03);
    private TransferType(int i) {

    }
}

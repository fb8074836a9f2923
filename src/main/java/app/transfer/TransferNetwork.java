/*
 * Network kinds a TransferSnapshot can carry; controllers here pass null.
 */
package app.transfer;

public enum  TransferNetwork {
    Bluetooth,
    Wifi,
    BluetoothAndWifiAvailable,
    WifiAndBluetoothAvailable,
    Otg,
}

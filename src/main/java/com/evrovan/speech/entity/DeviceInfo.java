/*
 * Holds a device's uuid, manufacturer and model in public mutable fields. getManufacturerAndmodel
 * joins the last two with one space: manufacturer "M" and model "X1" give "M X1", and a null part
 * prints as "null".
 */
package com.evrovan.speech.entity;

/**
 * 设备信息
 */
public class DeviceInfo {
    public String uuid;
    public String manufacturer;
    public String model;

    public DeviceInfo(String uuid, String manufacturer, String model) {
        this.uuid = uuid;
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public String getUuid() {
        return uuid;
    }

    public String getManufacturerAndmodel() {
        return manufacturer + " " + model;
    }
}

/*
 * Carries the device facts as a plain bean: each field has one getter and one setter that read or
 * write it unchanged, with no checks or conversions, so whatever the collector sets is exactly
 * what goes out.
 */
package com.briverex.ticker.api.result;

/**
 * The device facts sent as JSON with a WeChat login (DeviceInfoCollector fills them). os is "0"
 * for Android.
 */
public class DeviceInfo {
    /**
     * The String fields stay null unless their setter is called, so a fact that is never filled in
     * stays null.
     */
    private String oaid;
    private String channel;
    private String os;
    private String mac;
    private String androidId;
    private String model;
    private String manufacturer;
    private String product;
    private String device;
    /**
     * width and height are primitive ints, so unlike the String fields they read as 0 when never
     * set.
     */
    private int width;
    private int height;

    public String getAndroidId() {
        return androidId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDevice() {
        return device;
    }

    public int getHeight() {
        return height;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOs() {
        return os;
    }

    public String getProduct() {
        return product;
    }

    public int getWidth() {
        return width;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Takes the value as given; nothing here checks that it is positive or how it relates to
     * width.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

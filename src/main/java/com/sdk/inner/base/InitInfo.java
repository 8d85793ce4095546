/*
 * Holds device and channel details for the platform SDK in one instance per process.
 * ChannelSDK.init sets the Android version, manufacturer and model from Build, and the logic
 * channel from a helper. Readers get whatever was set last, or null before init.
 */
package com.sdk.inner.base;

public class InitInfo {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static InitInfo instance = new InitInfo();

    public static InitInfo getInstance() {
        return instance;
    }

    private String channel_ID;
    private String logicChannel;
    private String androidVersion;
    private String manufacturer;
    private String model;
    private String u8OldChannel;

    public String getChannel_ID() {
        return channel_ID;
    }


    public String getLogicChannel() {
        return logicChannel;
    }

    public void setLogicChannel(String logicChannel) {
        this.logicChannel = logicChannel;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getU8OldChannel() {
        return u8OldChannel;
    }

}

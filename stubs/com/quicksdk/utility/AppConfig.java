/* Stand-in for the host framework (not this project's code): the game's configuration, holding the values its caller sets. */
package com.quicksdk.utility;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private final Map<String, String> values = new HashMap<>();
    private int channelType;
    private String productCode = "";
    private boolean landScape;

    public static AppConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }

    public void setConfigValue(String key, String value) {
        values.put(key, value);
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /** This stand-in has no device id service, so the id is empty. */
    public String getOaidwithSDK(Context context) {
        return "";
    }

    public boolean isLandScape() {
        return landScape;
    }
}

/*
 * Holds shared static configuration: fixed version, storage and charset constants, empty app id
 * and key fields, and a token and secret kept in volatile fields so a value written on one thread
 * is visible to reads on others. The secret has only private accessors, so code outside this class
 * cannot read or set it.
 */
package com.quicksdk.config;

/**
 * QuickSDK配置文件
 *
 */
public final class QuickSdkConfig {
    public final static String sdkVersion = "2.8.1";
    public final static int protocolVersion = 1;
    public final static boolean debugEnabled = false;

    public final static String cacheDirName = "UcQkDir";
    /**
     * 字符集名
     *
     */
    public final static String charsetName = "UTF-8";
    /**
     * Mutable and starting false; nothing in this class sets it.
     */
    public static boolean initialized = false;
    public final static String libraryName = "BaseLib";
    public final static String storageKeyPrefix = "com_qk";


    public final static String deviceIdKey = "device_id";
    public final static String enabledValue = "1";
    public final static String nullString = "null";
    public final static String codeValue = "30001";

    public final static String encodedValueOne = "cAP+kwTmSnuQ9hp59PrQfa2Qk6MJWoFtAO4xCoc8tYY=";
    public final static String encodedValueTwo = "o6zLUqzCbisZMvcpx6b01a2Qk6MJWoFtAO4xCoc8tYY=";
    public final static String encodedValueThree = "kBfZgm5VQfHTwaJNiJ0iUK2Qk6MJWoFtAO4xCoc8tYY=";

    /**
     * These three start empty and are public, so any code can assign them.
     */
    public static String appIdValue = "";
    public static String loginKeyValue = "";
    public static String payKeyValue = "";

    private static volatile String token;
    private static volatile String secret;

    public static void setToken(String token) {
        QuickSdkConfig.token = token;
    }

    public static String getToken() {
        return token;
    }

    private static String getSecret() {
        return secret;
    }

    private static void setSecret(String secret) {
        QuickSdkConfig.secret = secret;
    }
}

/*
 * Writes debug and error messages to Logcat under one tag, but only while the public static DEBUG
 * flag is set to true.
 */
package com.qk.plugin.js.shell.webview.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "FastWebView";
    public static boolean DEBUG = false;

    public static void d(String string) {
        if (DEBUG)
            Log.d(TAG, string);
    }


    public static void e(String string) {
        if (DEBUG)
            Log.e(TAG, string);
    }
}

/*
 * Initializes the channel SDK and relays init and exit outcomes to the framework's notifiers. init
 * reads the app id and two keys from AppConfig and passes them to KyzhLib.init, whose listener
 * calls initSuccessed or initFailed. An exception while starting is reported to ExCollector and
 * also ends in initFailed. Each success or failure helper notifies only when the matching notifier
 * is registered, and the static printThrowableInfo is shared with PayAdapter for logging stack
 * traces.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import android.app.Activity;
import android.util.Log;

import com.tellerel.sdk.init.KyzhLib;
import com.tellerel.sdk.listener.initListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 游戏SDK接口适配,每个游戏SDK接入都会通过该类将游戏SDK接口适配到QuickSDK接口中
 */
public class SdkAdapter implements ISdkAdapter {

    /**
     * Static, so it copies ActivityAdapter.tag once, when this class is first loaded. Loading it
     * before onApplicationInit leaves it empty.
     */
    private static String TAG = ActivityAdapter.tag;

    /**
     * 渠道SDK是否有退出框
     */
    private boolean channelHasExitDialog = true;


    @Override
    public void init(final Activity activity) {
        Log.d(TAG, "init");
        try {
            String APP_ID = AppConfig.getInstance().getConfigValue("APP_ID");
            String LOGIN_KEY = AppConfig.getInstance().getConfigValue("LOGIN_KEY");
            String PAY_KEY = AppConfig.getInstance().getConfigValue("PAY_KEY");
            // Only the app id is logged, and both keys are masked.
            Log.d(TAG, "APP_ID=" + APP_ID + ",LOGIN_KEY=***,PAY_KEY=***");
            // The listener's success and error map straight to initSuccessed and to initFailed
            // with the message init fail.
            KyzhLib.init(activity, APP_ID, LOGIN_KEY, PAY_KEY, true, new initListener() {
                @Override
                public void success() {
                    initSuccessed();
                }

                @Override
                public void error() {
                    initFailed("init fail");
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    @Override
    public void checkUpdate(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {
        Log.d(TAG, "exit");
    }

    @Override
    public boolean isShowExitDialog() {
        // Returns the field, which nothing in this class changes from true.
        return channelHasExitDialog;
    }

    /**
     * 初始化成功
     */
    public void initSuccessed() {
        Log.d(TAG, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * 初始化失败
     *
     * @param throwable 初始化异常
     */
    public void initFailed(Throwable throwable) {
        Log.e(TAG, "init failed");
        printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // The exception's message becomes the failure message, after printThrowableInfo has
            // already logged the full trace.
            QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    /**
     * 初始化失败
     *
     * @param message 失败信息
     */
    public void initFailed(String message) {
        Log.e(TAG, "init failed:" + message);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // A null message is sent as an empty string.
            QuickSDK.getInstance().getInitNotifier().onFailed(message == null ? "" : message, "");
        }
    }

    /**
     * 退出成功
     */
    public void exitSuccessed() {
        Log.d(TAG, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * 退出失败
     *
     * @param throwable 退出异常
     */
    public void exitFailed(Throwable throwable) {
        Log.e(TAG, "exit failed");
        printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    /**
     * 退出失败
     *
     * @param message 失败信息
     */
    public void exitFailed(String message) {
        Log.e(TAG, "exit failed :" + message);

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(message == null ? "" : message, "");
        }
    }

    /**
     * 渠道SDK版本
     *
     * @return SDK版本号
     */
    @Override
    public String getChannelSdkVersion() {
        // Fixed version strings reported to the framework, not read from the channel library.
        return "3.2.1.8";
    }

    /**
     * 渠道SDK版本
     *
     * @return SDK子版本号
     */
    @Override
    public String getSdkSubVersion() {
        return "15";
    }


    public static void printThrowableInfo(Throwable throwable) {
        Log.e(TAG, "====printThrowableInfo begin====");
        // The stack trace is written to an in-memory string so it lands in a single log entry
        // between the begin and end markers.
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        throwable.printStackTrace(pw);
        Log.e(TAG, writer.toString());
        Log.e(TAG, "====printThrowableInfo end====");
    }

    /**
     * 单例实例
     */
    private static class AdapterHolder {
        /**
         * Built once, on the first getInstance call.
         */
        private static SdkAdapter adapter = new SdkAdapter();
    }

    /**
     * 获取单例对象
     *
     * @return SdkAdapter对象
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}

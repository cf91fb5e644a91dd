/*
 * Bridges the host activity lifecycle to the channel library and holds state the other adapters
 * share. onApplicationInit must run first. It stores the application context that getResId
 * resolves through, and it builds the log tag that the pay, SDK and extend adapters copy when they
 * are created, so an adapter created earlier keeps the empty tag. Most lifecycle calls only log.
 * onResume hands the activity to KyzhLib with a logout listener, and onDestroy clears the stored
 * context.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.tellerel.sdk.init.KyzhLib;
import com.tellerel.sdk.listener.LogoutListener;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

    private static Context mContext;

    public static String tag = "";

    private Activity mActivity;


    /**
     * Looks up a resource id by name and type in the app's own package, e.g. getResId("app_name",
     * "string"). Android returns 0 when no such resource exists, and the call throws if mContext
     * is null.
     */
    public static int getResId(String resName, String resType) {
        return mContext.getResources().getIdentifier(resName, resType, mContext.getPackageName());
    }


    @Override
    public void onApplicationInit(Context context) {
        mContext = context;
        // With a configured channel name of abc, the tag becomes channel.abc.
        tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(tag, "onApplicationInit");
    }

    @Override
    public ClassLoader getClassLoader() {
        return null;
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(tag, "onCreate");
        mActivity = activity;
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(tag, "onStart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(tag, "onResume");
        /**
         *
         * success 登出成功
         * error
         */
        KyzhLib.onResume(activity, new LogoutListener() {
            @Override
            public void success() {
                Log.d(tag, "登出成功");
            }

            @Override
            public void error(String e) {

            }
        });
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(tag, "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(tag, "onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(tag, "onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(tag, "onDestroy");
        // After this, getResId fails until onApplicationInit stores a context again.
        mContext = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(tag, "onNewIntent");
    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(tag, "onActivityResult");
    }

    /** 单例实例 */

    private static class AdapterHolder {
        /**
         * Created on the first getInstance call, when the holder class is initialized.
         */
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    /**
     * 获取单例对象
     *
     * @return ActivityAdapter对象
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}

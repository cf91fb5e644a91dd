/*
 * Answers the framework's extension calls for a single function type, 105, which reports real-name
 * verification state. The setters store an adult flag and an age. Each of the three call entry
 * points, given type 105, runs getVerifiedInfo, which reads those two values, writes them into the
 * current user info and forwards that user info to plugin 10086. Other types do nothing, and
 * callFunction always returns an empty string.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

    private final String tag = ActivityAdapter.tag;
    /**
     * These defaults mean unverified until setAdultChannel is called, and the age stays -1 until
     * setAgeChannel is called.
     */
    private boolean adultChannel = false;
    private int ageChannel = -1;

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(tag, "adultChannel=======" + adultChannel);
    }

    public void setAgeChannel(int age) {
        this.ageChannel = age;
        Log.d(tag, "ageChannel=======" + ageChannel);
    }

    @Override
    public String callFunction(Activity activity, int funcType) {
        Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);

        /**
         *处理实名制匹配，用于获得用户的实名认证信息
         */
        if (funcType == 105) {
            getVerifiedInfo(activity,null);
        }
        return "";
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + funcType);
        /**
         *处理实名制匹配，用于获得用户的实名认证信息
         */
        if (funcType == 105) {
            return true;
        } else {
            return false;
        }
    }

    /** 单例实例 */

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }

    /**
     * 获取单例对象
     *
     * @return ExtendAdapter对象
     */
    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private void getVerifiedInfo(Activity activity, BaseCallBack back){
        // Builds, for example, uid, age 18, realName true, resumeGame true and an empty other
        // field. realName carries the boolean adult flag, not a name.
        JSONObject json = new JSONObject();
        try {
            json.put("uid",UserAdapter.getInstance().getUserInfo(activity).getUID());
            json.put("age",ageChannel);
            json.put("realName",adultChannel);
            json.put("resumeGame",true);
            json.put("other","");
        } catch (JSONException e) {
        }
        String jsonString = json.toString();
        // Only callFunctionWithParamsCallBack passes a callback. It receives the JSONObject
        // itself, while the string form is only logged.
        if(back != null){
            Log.d(tag,jsonString);
            back.onSuccess(json);
        }
        // The user info stores the flag as 1 or 0 and the age as text, so the default age becomes
        // "-1".
        UserAdapter.getInstance().getUserInfo(activity).setRealName(adultChannel ? "1" : "0" );
        UserAdapter.getInstance().getUserInfo(activity).setAge("" + ageChannel);
        Extend.getInstance().callPlugin(activity, 10086,
                UserAdapter.getInstance().getUserInfo(activity));

    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcType, Object... objects) {
        Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        /**
         *处理实名制匹配，用于获得用户的实名认证信息
         */
        if (funcType == 105) {
            getVerifiedInfo(activity,null);
        }

    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, final BaseCallBack callBack, Object... objects) {
        Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        /**
         *处理实名制匹配，用于获得用户的实名认证信息
         */
        if (funcType == 105) {
            getVerifiedInfo(activity,callBack);
        }
    }
}

/* Stand-in for the host framework (not this project's code): the extend adapter the host calls for numbered functions. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    String callFunction(Activity activity, int funcType);

    boolean isFunctionSupported(int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... objects);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... objects);
}

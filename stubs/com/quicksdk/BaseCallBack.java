/* Stand-in for the host framework (not this project's code): the callback a host call or plug-in answers through. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}

/* Stand-in for the host framework (not this project's code): the SDK adapter the host calls for init, update and exit. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity activity);

    void checkUpdate(Activity activity);

    void exit(Activity activity);

    boolean isShowExitDialog();

    String getChannelSdkVersion();

    String getSdkSubVersion();
}

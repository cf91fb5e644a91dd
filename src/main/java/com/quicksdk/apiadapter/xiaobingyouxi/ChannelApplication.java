/*
 * Application entry that only runs KyzhApplication's own onCreate setup.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import com.tellerel.sdk.KyzhApplication;

public class ChannelApplication extends KyzhApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}

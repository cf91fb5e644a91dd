/* Stand-in for the host framework (not this project's code): the activity adapter the host calls from its lifecycle. */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

public interface IActivityAdapter {
    void onApplicationInit(Context context);

    ClassLoader getClassLoader();

    Resources getResources();

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void onConfigurationChanged(Configuration configuration);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(boolean hasFocus);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}

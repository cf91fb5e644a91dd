/* Stand-in for the host framework (not this project's code): the app's version. */
package com.quicksdk.utility;

import android.content.Context;
import android.content.pm.PackageManager;

public final class n {
    /** The version name from the app's manifest, or "" when it can't be read. */
    public static String c(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/* Stand-in for the host framework (not this project's code): writes a throwable's stack trace to the log. */
package com.quicksdk.ex;

import android.util.Log;

public final class ExUtils {
    public static void printThrowableInfo(Throwable throwable) {
        Log.e("quicksdk.ex", Log.getStackTraceString(throwable));
    }
}

/* Stand-in for the host framework (not this project's code): collects exceptions with the step they happened in; here they go to the log. */
package com.quicksdk.ex;

import android.util.Log;

public final class ExCollector {
    public static void reportError(Throwable throwable, String node) {
        Log.e("quicksdk.ex", "error at " + node, throwable);
    }
}

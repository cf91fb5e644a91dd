/* Stand-in for the host framework (not this project's code): hands an adapter's extend call on to the plug-ins registered on that node. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.plugin.PluginManager;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int node, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = activity;
        System.arraycopy(args, 0, all, 1, args.length);
        PluginManager.getInstance().callPlugin(node, all);
    }
}

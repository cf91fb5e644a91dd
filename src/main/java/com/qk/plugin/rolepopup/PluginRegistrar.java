/*
 * Registers a new SetGameRolePlugin with the PluginManager under the SET_GAME_ROLE node each time
 * registerPlugins is called.
 */
package com.qk.plugin.rolepopup;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public final class PluginRegistrar implements IPluginInit {
	public static final String TAG = "plugin.qkfx";

	public final void registerPlugins(PluginManager pluginManager) {
		Log.d(TAG, "registerPlugins");
		pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
	}
}

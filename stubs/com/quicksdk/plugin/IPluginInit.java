/* Stand-in for the host framework (not this project's code): a plug-in package's entry that registers its plug-ins. */
package com.quicksdk.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pluginManager);
}

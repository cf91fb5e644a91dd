/* Stand-in for the host framework (not this project's code): a plug-in the host calls on a node. */
package com.quicksdk.plugin;

public interface IPlugin {
    void callPlugin(Object... args);
}

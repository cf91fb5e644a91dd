/* Stand-in for the host framework (not this project's code): the nodes at which the host calls plug-ins. */
package com.quicksdk.plugin;

public final class PluginNode {
    /** After a role report; the host passes (activity, role, isEnterGame, callback). */
    public static final int SET_GAME_ROLE = 3;
}

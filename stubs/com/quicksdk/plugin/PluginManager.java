/* Stand-in for the host framework (not this project's code): keeps the plug-ins registered on each node and calls them in order. */
package com.quicksdk.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
    private static final PluginManager instance = new PluginManager();
    private final Map<Integer, List<IPlugin>> plugins = new HashMap<>();

    public static PluginManager getInstance() {
        return instance;
    }

    public synchronized void registerPlugin(int node, IPlugin plugin) {
        List<IPlugin> list = plugins.get(node);
        if (list == null) {
            list = new ArrayList<>();
            plugins.put(node, list);
        }
        list.add(plugin);
    }

    public void callPlugin(int node, Object... args) {
        List<IPlugin> list;
        synchronized (this) {
            list = plugins.containsKey(node) ? new ArrayList<>(plugins.get(node)) : new ArrayList<IPlugin>();
        }
        for (IPlugin plugin : list) {
            plugin.callPlugin(args);
        }
    }
}

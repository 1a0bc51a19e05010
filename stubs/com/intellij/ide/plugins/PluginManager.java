package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the IntelliJ Platform: the installed plugins, as the host side registered them.
 */
public final class PluginManager {
    private static final Map<PluginId, IdeaPluginDescriptor> PLUGINS = new ConcurrentHashMap<>();

    private PluginManager() {
    }

    /**
     * Host-side entry point: marks a plugin as installed.
     */
    public static void registerPlugin(IdeaPluginDescriptor descriptor) {
        PLUGINS.put(descriptor.getPluginId(), descriptor);
    }

    /**
     * @return the installed plugin with that id, or null
     */
    public static IdeaPluginDescriptor getPlugin(PluginId id) {
        return PLUGINS.get(id);
    }
}

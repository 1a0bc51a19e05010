package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

/**
 * Stands in for the IntelliJ Platform: an installed plugin.
 */
public class IdeaPluginDescriptor {
    private final PluginId pluginId;

    public IdeaPluginDescriptor(PluginId pluginId) {
        this.pluginId = pluginId;
    }

    public PluginId getPluginId() {
        return pluginId;
    }
}

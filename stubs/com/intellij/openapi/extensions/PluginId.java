/*
 * A new object per call, where the platform caches one per id.
 */
package com.intellij.openapi.extensions;

import java.util.Objects;

/**
 * Stands in for the IntelliJ Platform: the id of a plugin.
 */
public final class PluginId {
    private final String idString;

    private PluginId(String idString) {
        this.idString = idString;
    }

    public static PluginId getId(String idString) {
        return new PluginId(idString);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PluginId pluginId && Objects.equals(idString, pluginId.idString);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(idString);
    }
}

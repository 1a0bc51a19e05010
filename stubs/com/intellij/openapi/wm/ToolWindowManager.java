package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the IntelliJ Platform: the tool windows of one project, as the host side
 * registered them.
 */
public final class ToolWindowManager {
    private static final Map<Project, ToolWindowManager> MANAGERS = new ConcurrentHashMap<>();

    private final Map<String, ToolWindow> toolWindows = new ConcurrentHashMap<>();

    private ToolWindowManager() {
    }

    public static ToolWindowManager getInstance(Project project) {
        return MANAGERS.computeIfAbsent(project, key -> new ToolWindowManager());
    }

    /**
     * @return the tool window with that id, or null when none is registered
     */
    public ToolWindow getToolWindow(String id) {
        return toolWindows.get(id);
    }

    /**
     * Host-side entry point: registers a new, empty tool window under the id.
     */
    public ToolWindow registerToolWindow(String id) {
        ToolWindow toolWindow = new ToolWindow();
        toolWindows.put(id, toolWindow);
        return toolWindow;
    }
}

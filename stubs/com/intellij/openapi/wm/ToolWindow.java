package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;

/**
 * Stands in for the IntelliJ Platform: a tool window and its tabs.
 */
public class ToolWindow {
    private final ContentManager contentManager = new ContentManager();

    ToolWindow() {
    }

    public ContentManager getContentManager() {
        return contentManager;
    }
}

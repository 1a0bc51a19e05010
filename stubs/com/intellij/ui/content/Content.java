package com.intellij.ui.content;

import javax.swing.JComponent;

/**
 * Stands in for the IntelliJ Platform: one tab of a tool window.
 */
public class Content {
    private final JComponent component;

    public Content(JComponent component) {
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }
}

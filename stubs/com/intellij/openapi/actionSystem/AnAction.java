package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

/**
 * Stands in for the IntelliJ Platform: a menu or toolbar action.
 */
public abstract class AnAction {
    private final String text;

    protected AnAction(String text, Icon icon) {
        this.text = text;
    }

    public String getTemplateText() {
        return text;
    }

    public abstract void actionPerformed(AnActionEvent event);
}

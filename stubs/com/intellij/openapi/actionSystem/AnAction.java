package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

/**
 * Stands in for the IntelliJ Platform: a menu or toolbar action.
 */
public abstract class AnAction {
    private final String text;
    private final Icon icon;

    protected AnAction() {
        this(null, null);
    }

    protected AnAction(String text, Icon icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getTemplateText() {
        return text;
    }

    public abstract void actionPerformed(AnActionEvent event);
}

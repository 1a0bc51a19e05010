package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnAction;

import javax.swing.Icon;

/**
 * Stands in for the IntelliJ Platform: an action shown as a toolbar button.
 */
public abstract class AnActionButton extends AnAction {
    protected AnActionButton(String text, Icon icon) {
        super(text, icon);
    }
}

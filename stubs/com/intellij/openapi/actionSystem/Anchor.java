package com.intellij.openapi.actionSystem;

/**
 * Stands in for the IntelliJ Platform: where an action goes in a group.
 */
public enum Anchor {
    FIRST, LAST, BEFORE, AFTER
}

package com.intellij.openapi.actionSystem;

/**
 * Stands in for the IntelliJ Platform: where an action goes, relative to another action's id.
 */
public class Constraints {
    final Anchor anchor;
    final String relativeToActionId;

    public Constraints(Anchor anchor, String relativeToActionId) {
        this.anchor = anchor;
        this.relativeToActionId = relativeToActionId;
    }
}

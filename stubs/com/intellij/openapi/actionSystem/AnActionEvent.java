package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

/**
 * Stands in for the IntelliJ Platform: the context an action is performed in.
 */
public class AnActionEvent {
    private final Project project;

    /**
     * Host-side entry point: an event in the given project.
     */
    public AnActionEvent(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }
}

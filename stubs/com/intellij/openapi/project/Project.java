package com.intellij.openapi.project;

/**
 * Stands in for the IntelliJ Platform: an open project; the host side implements it.
 */
public interface Project {
    boolean isInitialized();

    boolean isDisposed();

    /**
     * @return the project's base directory, or null when it has none
     */
    String getBasePath();
}

package com.intellij.openapi.vcs;

/**
 * Stands in for the IntelliJ Platform: a failed version-control operation.
 */
public class VcsException extends Exception {
    public VcsException(String message) {
        super(message);
    }
}

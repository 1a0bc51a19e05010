package com.intellij.openapi.vcs.changes;

import java.util.Objects;

/**
 * Stands in for the IntelliJ Platform: one changed file, by its paths before and after.
 */
public class Change {
    /**
     * The kind of change.
     */
    public enum Type {
        MODIFICATION, NEW, DELETED, MOVED
    }

    private final String beforePath;
    private final String afterPath;

    /**
     * @param beforePath the path before, null for a new file
     * @param afterPath the path after, null for a deleted file
     */
    public Change(String beforePath, String afterPath) {
        this.beforePath = beforePath;
        this.afterPath = afterPath;
    }

    public Type getType() {
        if (beforePath == null) {
            return Type.NEW;
        }
        if (afterPath == null) {
            return Type.DELETED;
        }
        return Objects.equals(beforePath, afterPath) ? Type.MODIFICATION : Type.MOVED;
    }

    public String getBeforePath() {
        return beforePath;
    }

    public String getAfterPath() {
        return afterPath;
    }
}

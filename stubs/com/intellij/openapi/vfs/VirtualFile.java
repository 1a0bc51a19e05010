package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the IntelliJ Platform: a file or directory on the local disk.
 */
public class VirtualFile {
    private final File file;

    public VirtualFile(File file) {
        this.file = file;
    }

    public String getName() {
        return file.getName();
    }

    public String getCanonicalPath() {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return the local file this stands for
     */
    public File getFile() {
        return file;
    }
}

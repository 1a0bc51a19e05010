package com.intellij.openapi.application;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stands in for the IntelliJ Platform: the IDE's directories.
 */
public final class PathManager {
    private PathManager() {
    }

    /**
     * @return {@code <user.home>/.idea-stand-in/bin}, created when missing
     */
    public static String getBinPath() {
        Path bin = Path.of(System.getProperty("user.home"), ".idea-stand-in", "bin");
        try {
            return Files.createDirectories(bin).toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

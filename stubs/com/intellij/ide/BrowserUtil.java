package com.intellij.ide;

/**
 * Stands in for the IntelliJ Platform: "opens" a url by printing it.
 */
public final class BrowserUtil {
    private BrowserUtil() {
    }

    public static void browse(String url) {
        System.out.println("[browser] open " + url);
    }
}

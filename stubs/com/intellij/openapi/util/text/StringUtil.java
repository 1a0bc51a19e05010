package com.intellij.openapi.util.text;

/**
 * Stands in for the IntelliJ Platform: string helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Blank by Unicode whitespace; the platform counts only chars up to space.
     */
    public static boolean isEmptyOrSpaces(String value) {
        return value == null || value.isBlank();
    }
}

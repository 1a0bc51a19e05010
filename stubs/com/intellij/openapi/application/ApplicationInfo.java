package com.intellij.openapi.application;

/**
 * Stands in for the IntelliJ Platform: the running IDE's version, taken from the system properties
 * "idea.full.version" and "idea.version.name" that the host side sets.
 */
public final class ApplicationInfo {
    private static final ApplicationInfo INSTANCE = new ApplicationInfo();

    private ApplicationInfo() {
    }

    public static ApplicationInfo getInstance() {
        return INSTANCE;
    }

    public String getFullVersion() {
        return System.getProperty("idea.full.version", "1.0");
    }

    public String getVersionName() {
        return System.getProperty("idea.version.name", ApplicationNamesInfo.STAND_IN_NAME);
    }
}

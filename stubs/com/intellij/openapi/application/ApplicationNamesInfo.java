package com.intellij.openapi.application;

/**
 * Stands in for the IntelliJ Platform: the running IDE's name, taken from the system property
 * "idea.product.name" that the host side sets.
 */
public final class ApplicationNamesInfo {
    static final String STAND_IN_NAME = "IntelliJ Platform stand-in";

    private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

    private ApplicationNamesInfo() {
    }

    public static ApplicationNamesInfo getInstance() {
        return INSTANCE;
    }

    public String getProductName() {
        return System.getProperty("idea.product.name", STAND_IN_NAME);
    }
}

package com.intellij.ui;

import java.awt.Color;

/**
 * Stands in for the IntelliJ Platform: a colour with a light-theme and a dark-theme value. As a
 * Color it is the light-theme one.
 */
public class JBColor extends Color {
    public static final JBColor YELLOW = new JBColor(Color.YELLOW, Color.YELLOW);

    private final Color dark;

    public JBColor(Color regular, Color dark) {
        super(regular.getRGB(), true);
        this.dark = dark;
    }

    public Color getDarkVariant() {
        return dark;
    }
}

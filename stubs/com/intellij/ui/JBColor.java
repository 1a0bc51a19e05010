package com.intellij.ui;

import java.awt.Color;

/**
 * Stands in for the IntelliJ Platform: a colour given for the light and the dark theme; the stand-in
 * draws the light-theme one.
 */
public class JBColor extends Color {
    public static final JBColor YELLOW = new JBColor(Color.YELLOW, Color.YELLOW);

    public JBColor(Color regular, Color dark) {
        super(regular.getRGB(), true);
    }
}

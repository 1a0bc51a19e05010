package com.intellij.openapi.editor.markup;

import java.awt.Color;

/**
 * Stands in for the IntelliJ Platform: how a text range is drawn.
 */
public class TextAttributes {
    private final Color foreground;
    private final Color background;
    private final Color effectColor;
    private final EffectType effectType;
    private final int fontType;

    public TextAttributes(Color foreground, Color background, Color effectColor, EffectType effectType,
            int fontType) {
        this.foreground = foreground;
        this.background = background;
        this.effectColor = effectColor;
        this.effectType = effectType;
        this.fontType = fontType;
    }
}

package com.intellij.openapi.editor.markup;

import java.awt.Color;

/**
 * Stands in for the IntelliJ Platform: how a text range is drawn; the stand-in draws nothing, so it
 * keeps none of its values.
 */
public class TextAttributes {
    public TextAttributes(Color foreground, Color background, Color effectColor, EffectType effectType,
            int fontType) {
    }
}

package com.intellij.openapi.editor.markup;

/**
 * Stands in for the IntelliJ Platform: how a text effect is drawn.
 */
public enum EffectType {
    BOXED
}

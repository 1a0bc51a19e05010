package com.intellij.openapi.util;

import java.util.Objects;

/**
 * Stands in for the IntelliJ Platform: an immutable pair of values.
 */
public class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pair<?, ?> pair && Objects.equals(first, pair.first)
                && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    /**
     * Prints "(a, b)"; the platform's Pair prints "<a,b>".
     */
    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

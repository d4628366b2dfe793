/*
 * Stand-in for the richtext library (com.xycoding.richtext), which no registry serves: makes the
 * span applied to one tagged piece of text; called once per piece.
 */
package com.xycoding.richtext.typeface;

public interface IStyleSpan<T> {
    T getStyleSpan();
}

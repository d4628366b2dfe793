package com.xycoding.richtext.typeface;

import android.text.style.CharacterStyle;

/**
 * Stand-in for the xycoding rich-text library (served only on JitPack): makes a new span for each
 * tagged block.
 */
public interface IStyleSpan<T extends CharacterStyle> {
    T getStyleSpan();
}

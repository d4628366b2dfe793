/*
 * Extends LengthFilter: filter first copies the incoming range without emoji, then lets
 * LengthFilter cut that text to fit the room left in dest.
 */
package com.youdao.wisdom.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps text to [maxLength] characters and drops emoji (surrogate pairs and symbol characters)
 * from what is typed or pasted.
 */
class EmojiInputFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength) {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val cp = Character.codePointAt(source, i)
            val count = Character.charCount(cp)
            if (isEmoji(cp)) {
                changed = true
            } else {
                kept.appendCodePoint(cp)
            }
            i += count
        }
        val text: CharSequence = if (changed) kept else source.subSequence(start, end)
        val limited = super.filter(text, 0, text.length, dest, dstart, dend)
        // LengthFilter returns null when the text fits, and null keeps the source unchanged. If
        // emoji were dropped, the stripped text must be returned instead; an input made only of
        // emoji yields an empty string, which inserts nothing.
        return limited ?: if (changed) text else null
    }

    private fun isEmoji(codePoint: Int): Boolean {
        // Every code point outside the Basic Multilingual Plane counts as emoji, as do
        // OTHER_SYMBOL characters, 0x2600 to 0x27BF, and 0xFE0F.
        if (Character.isSupplementaryCodePoint(codePoint)) {
            return true
        }
        val type = Character.getType(codePoint)
        return type == Character.OTHER_SYMBOL.toInt() || (codePoint in 0x2600..0x27BF) || codePoint == 0xFE0F
    }
}

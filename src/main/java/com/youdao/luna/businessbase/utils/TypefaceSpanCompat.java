/*
 * A TypefaceSpan that can carry a Typeface object instead of a family name. When a Typeface is
 * set, both drawing and measuring put it directly on the paint; otherwise the base family-name
 * behaviour runs unchanged.
 */
package com.youdao.luna.businessbase.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class TypefaceSpanCompat extends TypefaceSpan {
    private Typeface mTypeface;

    public TypefaceSpanCompat(String family) {
        super(family);
        mTypeface = null;
    }

    public TypefaceSpanCompat(Typeface type) {
        // The cast selects TypefaceSpan's String constructor, and the null family is not read
        // while mTypeface is set.
        super((String) null);
        mTypeface = type;
    }

    /**
     * type face
     *
     * @param paint set typeface
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        if (mTypeface == null) {
            super.updateDrawState(paint);
        } else {
            updateTypeface(paint);
        }
    }

    @Override
    public Typeface getTypeface() {
        // Returns null for spans built from a family name.
        return mTypeface;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (mTypeface == null) {
            super.updateMeasureState(paint);
        } else {
            updateTypeface(paint);
        }
    }

    private void updateTypeface(Paint paint) {
        paint.setTypeface(mTypeface);
    }
}

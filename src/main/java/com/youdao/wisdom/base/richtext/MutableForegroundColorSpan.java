/*
 * A foreground color span whose drawn color can be changed after creation, so one span instance
 * can be recolored in place.
 */
package com.youdao.wisdom.base.richtext;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class MutableForegroundColorSpan extends ForegroundColorSpan {
    private int mMutableColor;
    public MutableForegroundColorSpan(int color) {
        super(color);
        mMutableColor = color;
    }

    public MutableForegroundColorSpan(Parcel src) {
        super(src);
    }

    public void setColor(int color) {
        mMutableColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Paints with mMutableColor instead of the color given to the superclass, so a setColor
        // call shows on the next draw.
        ds.setColor(mMutableColor);
    }
}

package com.youdao.wisdom.base.richtext;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import com.xycoding.richtext.typeface.IStyleSpan;

/**
 * A clickable piece of rich text: drawn in its text colour, and while pressed in the pressed
 * colour on the pressed background (-1 for none). YLinkMovementMethod tracks the press and calls
 * onClick with the piece's text. As a style factory it gives each tagged piece its own copy.
 */
public class ClickSpan extends CharacterStyle implements UpdateAppearance, IStyleSpan<ClickSpan> {

    public interface OnClickListener {
        void onClick(TextView textView, CharSequence text, float x, float y);
    }

    protected final int mTextColor;
    protected final int mPressedBackgroundColor;
    protected final int mPressedTextColor;
    protected final OnClickListener mListener;
    protected boolean mPressed;
    protected String mPressedText;

    public ClickSpan(int textColor, int pressedBackgroundColor, int pressedTextColor, OnClickListener listener) {
        mTextColor = textColor;
        mPressedBackgroundColor = pressedBackgroundColor;
        mPressedTextColor = pressedTextColor;
        mListener = listener;
    }

    public void setPressed(boolean pressed, String text) {
        mPressed = pressed;
        if (text != null) {
            mPressedText = text;
        }
    }

    public boolean isPressed() {
        return mPressed;
    }

    public void onClick(TextView widget, float x, float y) {
        if (mListener != null) {
            mListener.onClick(widget, mPressedText, x, y);
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(mPressed ? mPressedTextColor : mTextColor);
        if (mPressed && mPressedBackgroundColor != -1) {
            tp.bgColor = mPressedBackgroundColor;
        }
    }

    @Override
    public ClickSpan getStyleSpan() {
        return new ClickSpan(mTextColor, mPressedBackgroundColor, mPressedTextColor, mListener);
    }
}

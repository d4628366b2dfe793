package com.youdao.wisdom.base.richtext;

/**
 * A ClickSpan for a single word: the press is released by the caller when its animation ends,
 * not by YLinkMovementMethod on the click.
 */
public class YWordClickSpan extends ClickSpan {

    public YWordClickSpan(int textColor, int pressedBackgroundColor, int pressedTextColor, OnClickListener listener) {
        super(textColor, pressedBackgroundColor, pressedTextColor, listener);
    }

    @Override
    public YWordClickSpan getStyleSpan() {
        return new YWordClickSpan(mTextColor, mPressedBackgroundColor, mPressedTextColor, mListener);
    }
}

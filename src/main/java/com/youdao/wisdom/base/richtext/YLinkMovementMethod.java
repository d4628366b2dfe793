/*
 * Handles touches on ClickSpan text in a TextView. On a press it finds the span under the finger,
 * works out the on-screen center of that span, tints the span's range with one reusable
 * placeholder color span and marks the span pressed. Moving off the span or cancelling removes the
 * tint. Releasing calls the span's onClick with the stored center rather than the finger position,
 * and also removes the tint unless the span is a YWordClickSpan. getInstance hands out one shared
 * instance, so the pressed span, the center and the placeholder span are shared by every view that
 * uses it.
 */
package com.youdao.wisdom.base.richtext;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

public class YLinkMovementMethod extends LinkMovementMethod {
    /**
     * The span hit by the current gesture: set on DOWN and cleared when the finger moves off it or
     * on any action other than DOWN and MOVE; MOVE, UP and CANCEL act only on the span this holds.
     */
    private ClickSpan mPressedSpan;
    /**
     * Scratch objects reused by calcWordCenter on every press, so a touch allocates no geometry
     * objects.
     */
    private Path mPath = new Path();
    private RectF mRectF = new RectF();
    private Rect mRect = new Rect();
    /**
     * Center of the pressed span computed on DOWN; on UP it is passed to onClick in place of the
     * release coordinates.
     */
    private float mClickDownX;
    private float mClickDownY;

    private CharSequence mClickText;
    /**
     * One placeholder span is reused for every highlight; it is removed before each setSpan, so at
     * most one pressed range of a buffer is tinted by it.
     */
    private MutableForegroundColorSpan mPlaceHolderColorSpan =
            new PHMutableForegroundColorSpan(Color.WHITE);
    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private YLinkMovementMethod () {
    }

    /**
     * Adds no behaviour to MutableForegroundColorSpan; only its type differs.
     */
    public static class PHMutableForegroundColorSpan extends MutableForegroundColorSpan {
        public PHMutableForegroundColorSpan(int color) {
            super(color);
        }

        public PHMutableForegroundColorSpan(Parcel src) {
            super(src);
        }
    }

    private static volatile LinkMovementMethod sInstance;
    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock makes sure only one instance is ever created.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null) {
            synchronized (YLinkMovementMethod.class) {
                if (sInstance == null) {
                    sInstance = new YLinkMovementMethod();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                int spanStart = buffer.getSpanStart(mPressedSpan);
                int spanEnd = buffer.getSpanEnd(mPressedSpan);
                // Fills mClickDownX and mClickDownY from the span's start and end offsets before
                // any highlighting.
                calcWordCenter(widget, spanStart, spanEnd);
                //将要显示前景色的起始位置和结束位置
                spanStart = buffer.getSpanStart(mPressedSpan);
                spanEnd = buffer.getSpanEnd(mPressedSpan);
                //删除掉历史的前景色Span
                buffer.removeSpan(mPlaceHolderColorSpan);
                //设置新的前景色
                mPlaceHolderColorSpan.setColor(mPressedSpan.mPressedTextColor);
                buffer.setSpan(mPlaceHolderColorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The span receives the exact text it covers, read from the widget's text over the
                // same range.
                mPressedSpan.setPressed(true, widget.getText().subSequence(spanStart, spanEnd).toString());
                widget.postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The pressed span is dropped as soon as the finger is over another span or over no
            // span at all; if no span was pressed, a move does nothing.
            ClickSpan pedSpan = getPressedSpan(widget, buffer, event);
            if (mPressedSpan != null && pedSpan != mPressedSpan) {
                mPressedSpan.setPressed(false, null);
                recoverForegroundColor(buffer,mPressedSpan);
                widget.postInvalidate();
                mPressedSpan = null;
            }
        } else {
            if (mPressedSpan != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mPressedSpan instanceof YWordClickSpan) {
                        //因为遮罩系列释放前需要执行一波动画，所以只有动画完成后，在释放遮罩层解开前景色
                        mPressedSpan.onClick(widget, mClickDownX, mClickDownY);
                    } else {//如果是其他样式的span，直接回复前景色
                        mPressedSpan.onClick(widget, mClickDownX, mClickDownY);
                        mPressedSpan.setPressed(false, null);
                        recoverForegroundColor(buffer,mPressedSpan);
                    }
                } else {
                    mPressedSpan.setPressed(false, null);
                    recoverForegroundColor(buffer,mPressedSpan);
                }
                widget.postInvalidate();
                // The superclass only sees these events when a span was pressed.
                super.onTouchEvent(widget, buffer, event);
            }
            mPressedSpan = null;
        }
        // Every touch is consumed, whether or not a span was hit.
        return true;
    }

    private void recoverForegroundColor(Spannable buffer, ClickSpan classic) {
        if (null == classic) {
            return;
        }
        buffer.removeSpan(mPlaceHolderColorSpan);
    }

    //根据motioEvent确定点击位置是否存在span,并返回
    private ClickSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        // Turns view coordinates into layout coordinates: for example a touch at x = 100 with 20
        // px left padding and no scroll maps to layout x = 80.
        int x = (int)event.getX();
        int y = (int)event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // getOffsetForHorizontal snaps to the nearest offset even when the touch is past the end
        // of the line. If the line ends at x = 200, a touch at 215 gives 200 - 215 = -15 < -10, so
        // there is no hit, while a touch at 205 gives -5 and still counts.
        if (layout.getPrimaryHorizontal(off) - x < -10) {//添加一个-10的误差值, 优化边角点击问题
            return null;
        }
        ClickSpan[] spans = spannable.getSpans(off, off, ClickSpan.class);
        if (spans.length > 0) {
            // When several click spans cover the offset, the last one in the returned array wins.
            return spans[spans.length-1];
        }
        return null;
    }

    //计算出被点击部分的中心点
    private void calcWordCenter(TextView textView, int spanStart, int spanEnd) {
        // The cursor path at an offset is the caret shape there: its left edge is the character's
        // x and its top and bottom are that line's extent.
        mPath.reset();
        textView.getLayout().getCursorPath(spanStart, mPath, textView.getText());
        mPath.computeBounds(mRectF, false);

        int paddingLeft = textView.getCompoundPaddingLeft();
        int paddingTop = textView.getExtendedPaddingTop() + getVerticalOffset(textView);
        int startLeft = (int)Math.floor(paddingLeft + mRectF.left);
        int startTop = (int)Math.floor(paddingTop + mRectF.top);
        int startBottom = (int)Math.ceil(paddingTop + mRectF.bottom);

        mPath.reset();
        textView.getLayout().getCursorPath(spanEnd, mPath, textView.getText());
        mPath.computeBounds(mRectF, false);
        int endLeft = (int)Math.floor(paddingLeft + mRectF.left);

        textView.getGlobalVisibleRect(mRect);

        // The x value is the midpoint of the start and end carets in screen terms, using integer
        // division: start 40, end 120 and a view left of 10 give 10 + 40 + 40 = 90. The y value is
        // the middle of the start line.
        mClickDownX = mRect.left + startLeft + (endLeft - startLeft) / 2;
        mClickDownY = mRect.top + startTop + (startBottom - startTop) / 2;//点击的中心点

        // Subtracting the local visible top measures y from the view's real top, even when its
        // upper part is clipped out of sight.
        textView.getLocalVisibleRect(mRect);
        mClickDownY -= mRect.top;
    }

    /**
     * Computes how far the text sits below the top padding under the view's vertical gravity. With
     * a box of 100 and text of 60, BOTTOM gives 40 and any other non-TOP gravity gives (40 >> 1) =
     * 20. Text as tall as the box or taller gives 0.
     */
    private int getVerticalOffset(TextView textView) {
        int textViewGravity = textView.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int verticalOffset = 0;
        Layout layout = textView.getLayout();
        if (textViewGravity != Gravity.TOP) {
            int boxheight = textView.getMeasuredHeight() - (textView.getExtendedPaddingTop()
                    + textView.getExtendedPaddingBottom());
            int textHeight = layout.getHeight();
            if (textHeight < boxheight) {
                if (textViewGravity == Gravity.BOTTOM) {
                    verticalOffset = boxheight - textHeight;
                } else {
                    verticalOffset = (boxheight - textHeight) >> 1;
                }
            }
        }
        return verticalOffset;
    }
}

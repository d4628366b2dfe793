/*
 * A text view that takes its font, size and line spacing from custom attributes, with a second
 * English set whose unset values fall back to the default set. When the clickSpannable attribute
 * is set it installs the shared YLinkMovementMethod. A long-click listener feeds that method a
 * cancel event built from the latest touch so a pressed span is released. After each measure, text
 * that runs past maxLines is cut on the last allowed line, optionally with "..." appended, and
 * measured again. A listener receives the cut point, the cut text and the full text before the
 * replacement.
 */
package com.youdao.wisdom.base.richtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.youdao.baseapp.log.YLog;
import com.youdao.wisdombase.R;

public class YTextView extends AppCompatTextView {
    private static final String TAG = "YTextView";
    public static final int FONT_DEFAULT = 0;
    public static final int FONT_TIBETAN = 1;
    public static final int FONT_AVERTASED = 2;
    public static final int FONT_GEORGIA = 3;
    public static final int FONT_HELVETICANEUE = 4;
    public static final int FONT_HELVETICANEUE_LT = 5;
    public static final int FONT_HELVETICANEUE_THIN = 6;

    public YTextView(Context context) {
        super(context);
        init(context, null);
    }

    public YTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Defaults to Integer.MAX_VALUE, so without the attribute the line count never exceeds it and
     * onMeasure never cuts the text.
     */
    private int maxLines;
    private float yLineSpacingExtra;
    public int yFont;
    private float enLineSpaceExtra;
    private float yTextSize;
    private float enTextSize;
    private boolean isClickSpnaable;//是否有点击事件
    private boolean ellipseEnable;//是否打开ellipse开关
    private boolean isEnglish;
    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YTextView);
        yFont = array.getInteger(R.styleable.YTextView_yFont, FONT_DEFAULT); // 设置默认字体
        maxLines = array.getInteger(R.styleable.YTextView_maxLines, Integer.MAX_VALUE);
        yLineSpacingExtra = array.getDimension(R.styleable.YTextView_lineSpacingExtra, 0);
        isClickSpnaable = array.getBoolean(R.styleable.YTextView_clickSpannable, false);
        isEnglish = array.getBoolean(R.styleable.YTextView_isEnglish, false);
        // -1 marks an English attribute as unset; the checks after recycle replace it with the
        // matching default value.
        enLineSpaceExtra = array.getDimension(R.styleable.YTextView_enLineSpacingExtra, -1.f);
        enTextSize = array.getDimension(R.styleable.YTextView_enTextSize, -1.f);
        enFont = array.getInteger(R.styleable.YTextView_enFont, -1);
        ellipseEnable = array.getBoolean(R.styleable.YTextView_ellipsesEnable, true);
        array.recycle();

        // Taken after super has applied the XML text size, so it holds the attribute-driven
        // default size.
        yTextSize = getTextSize();

        enFont = (enFont == -1) ? yFont : enFont;
        enTextSize = (enTextSize == -1.f) ? yTextSize : enTextSize;
        enLineSpaceExtra = (enLineSpaceExtra == -1.f) ? yLineSpacingExtra : enLineSpaceExtra;

        if(isEnglish) {
            setTextAppearance(true);
        } else {
            setupTypeface(yFont);
            setLineSpacing(enLineSpaceExtra, 1.0f);
        }
        spanStringBuilder = new SpannableStringBuilder();
        // Room kept free at the end of the last allowed line for the appended "...". It is
        // measured once, with the paint's text size at this point.
        ellipseLength = getPaint().measureText("......");//比ellpseLength大一点点
        rect = new Rect();
        // Only views with clickSpannable set use the shared movement method; the others keep the
        // TextView default.
        if (isClickSpnaable) {
            setMovementMethod(YLinkMovementMethod.getInstance());
        }
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // mRecentMoveEvent is null after UP or CANCEL, so a long click fires a cancel only
                // while a touch is still in progress.
                if (mRecentMoveEvent != null) {
                    MotionEvent canceledEvent = MotionEvent.obtain(mRecentMoveEvent);
                    canceledEvent.setAction(MotionEvent.ACTION_CANCEL);
                    CharSequence text = getText();
                    if (text instanceof Spannable) {
                        YLinkMovementMethod.getInstance().onTouchEvent(
                                YTextView.this,(Spannable) text, canceledEvent);
                    }
                    mRecentMoveEvent = null;
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    private MotionEvent mRecentMoveEvent;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps the latest event so the long-click listener can copy it into a CANCEL; UP and
        // CANCEL clear it.
        mRecentMoveEvent = event;
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mRecentMoveEvent = null;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Switches between the English set and the default set; the default set restores the size
     * captured in init.
     */
    public void setTextAppearance(boolean isEn) {
        if(isEn) {
            setupTypeface(enFont);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, enTextSize);
            setLineSpacing(enLineSpaceExtra, 1.0f);
        } else {
            setupTypeface(yFont);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, yTextSize);
            setLineSpacing(yLineSpacingExtra, 1.0f);
        }
    }

    private void setupTypeface(Integer fontFlag) {
        Typeface typeface = Typeface.DEFAULT;
        switch (fontFlag) {
            case FONT_DEFAULT:
                break;
            case FONT_TIBETAN:
                break;
            case FONT_AVERTASED:
                break;
            case FONT_GEORGIA:
                break;
            case FONT_HELVETICANEUE:
                break;
            case FONT_HELVETICANEUE_LT:
                break;
            case FONT_HELVETICANEUE_THIN:
                break;
            default:
                typeface = Typeface.DEFAULT;
                break;
        }
        // Keeps bold text bold when the typeface is replaced.
        Typeface systemTypeface = getTypeface();
        if (systemTypeface != null && systemTypeface.isBold()) {
            setTypeface(typeface, Typeface.BOLD);
        } else {
            setTypeface(typeface);
        }
    }

    private int enFont;
    private float ellipseLength;
    private Rect rect;
    private SpannableStringBuilder spanStringBuilder;
    /**
     * While true, onMeasure enforces maxLines by rewriting the text.
     */
    private boolean isEnableMaxLines = true; // 默认可以使用maxlines
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); //略重
        if (isEnableMaxLines) {
            // Example: with maxLines 2 and a four-line layout, lineLast is 1 and the cut is made
            // on that second line.
            if (maxLines < getLineCount()) {
                int lineLast = maxLines - 1;
                Layout layout = getLayout();
                int lineEnd = layout.getLineEnd(lineLast);
                layout.getLineBounds(lineLast, rect);

                YLog.i(TAG, "maxLines = " + maxLines + ",lineEndTest = "
                        + lineEnd + ",txt = " + getText().subSequence(0, lineEnd));
                if (ellipseEnable) {  // 是否需要添加 ellipse 标示
                    // Finds the offset nearest the point ellipseLength short of the line's right
                    // edge, so the text before it plus "..." fits on the last allowed line.
                    int endOffset = layout.getOffsetForHorizontal(lineLast, rect.width() - ellipseLength);
                    CharSequence txt = getText().subSequence(0, endOffset);

                    // Fires only when the cut changes the text, and it fires before the text is
                    // replaced, so def is still the full text.
                    if (listener != null && !getText().equals(txt)) {
                        listener.onTextExtendLimited(endOffset, txt, getText(), true);
                    }
                    // 富文本标签判断逻辑
                    if (txt instanceof Spanned) {

                        // 对于link标签类型，需要特殊处理
                        spanStringBuilder.clear();
                        setText(spanStringBuilder.append(txt).append("..."));
                        YLog.i(TAG, "maxLines = " + maxLines + "," + getLineCount() + ",lineEndTest = "
                                + endOffset + ",txt = " + getText().subSequence(0, endOffset));
                    } else {
                        setText(String.format("%s...", txt));
                    }

                }else{
                    // Without the ellipsis the cut is taken at the full line width.
                    int endOffset = layout.getOffsetForHorizontal(lineLast, rect.width());
                    CharSequence txt = getText().subSequence(0, endOffset);

                    if (listener != null && !getText().equals(txt)) {
                        listener.onTextExtendLimited(endOffset, txt, getText(), false);
                    }
                    // 富文本标签判断逻辑
                    if (txt instanceof Spanned) {

                        // 对于link标签类型，需要特殊处理
                        spanStringBuilder.clear();
                        setText(spanStringBuilder.append(txt));
                        YLog.i(TAG, "maxLines = " + maxLines + "," + getLineCount() + ",lineEndTest = "
                                + endOffset + ",txt = " + getText().subSequence(0, endOffset));
                    } else {
                        setText(txt);
                    }
                }

                // Measures again so the view's size reflects the shortened text.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec); //略重
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Passing false also lifts TextView's own line limit; passing true does not restore that
     * limit.
     */
    public void setMaxLinesEnable(boolean isEnableMaxLines) {
        this.isEnableMaxLines = isEnableMaxLines;
        if (!isEnableMaxLines) {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    public interface OnTextExtendLimitedListener {
        /**
         *
         * @param endOffset         截取边界
         * @param newText           新的文本内容
         * @param def               原始值
         * @param attachedEllipse   是否有带省略符号 ...
         */
        void onTextExtendLimited(int endOffset, CharSequence newText, CharSequence def, boolean attachedEllipse);
    }

    /**
     * Left null, onMeasure sends no notification.
     */
    private OnTextExtendLimitedListener listener;

    public void setOnTextExtendLimitedListener(OnTextExtendLimitedListener listener) {
        this.listener = listener;
    }
}

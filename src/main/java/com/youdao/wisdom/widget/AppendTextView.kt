/*
 * Shows text cut to a line limit and ending in an ellipsis plus an optionally styled append text.
 * setTextWithAppend stores the settings and sets the full text. The next onMeasure reads the
 * resulting layout, takes the text of the visible lines and passes it to truncateAndAppendText.
 * That method rebuilds candidate strings with createTextSpannable and measures each with
 * buildStaticLayout until one fits. The appendMeasured flag links these steps: setTextWithAppend
 * clears it and the first qualifying measure sets it, so the setText calls made from onMeasure do
 * not start another truncation.
 */
package com.youdao.wisdom.widget

import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.CharacterStyle
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * 支持文本追加的TextView
 * 超出行数时截断文本，格式：内容 + 省略号 + 追加文本(可带格式)
 *
 * @see {@link AppCompatTextView}
 */
class AppendTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Full text as passed in; onMeasure slices it using offsets from the current layout.
     */
    private var originText: CharSequence? = null
    private var appendText: String? = null
    private var appendAppearance: Int? = null
    /**
     * Lets each setTextWithAppend be processed once; without it the shorter text set in onMeasure
     * would be measured and cut again.
     */
    private var appendMeasured = false
    private var ellipsis: String = ELLIPSIS_DEFAULT
    private var startLine: Int = 3 // 从第3行开始做处理(默认)

    /**
     * 设置带追加文本的文本
     * @param text 文本
     * @param maxLines 截断最大行数
     * @param ellipsis 截断尾部文本
     * @param appendText 追加文本
     * @param appendAppearance 追加文本样式
     * @param startLine 文本长度达到X行才处理 append功能
     */
    fun setTextWithAppend(
        text: CharSequence,
        maxLines: Int,
        ellipsis: String = ELLIPSIS_DEFAULT,
        appendText: String? = null,
        appendAppearance: Int? = null,
        startLine: Int = 3
    ) {
        // Cleared first so the measure pass caused by setText below runs the append logic for the
        // new text.
        appendMeasured = false
        this.originText = text
        this.startLine = startLine
        this.ellipsis = ellipsis
        this.appendText = appendText
        this.appendAppearance = appendAppearance
        setMaxLines(maxLines)
        setText(text)
    }

    // 测量出文本内容需要展示的行数和文本内容
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width available to text lines, taken from the spec before super runs; the StaticLayout
        // checks use it so they wrap the same way as the view.
        val contentWidth =
            View.MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingLeft - compoundPaddingRight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 文本内容处理
        if (layout != null && !originText.isNullOrEmpty() && !appendText.isNullOrEmpty() && !appendMeasured) {
            // Set before setText below, which requests another layout and re-enters onMeasure.
            appendMeasured = true
            // 小于startLine行的文本，不增加追加文本
            if (lineCount < startLine) {
                return
            }
            // 获取内容展示的行数
            val subTextLineCount = if (lineCount > maxLines) maxLines else lineCount
            // 获取可展示的文本
            val lineEnd = layout.getLineEnd(subTextLineCount - 1)
            // lineEnd comes from the layout of originText, so this prefix holds exactly the first
            // min(lineCount, maxLines) lines, e.g. the first 3 of 5. Trimming keeps the ellipsis
            // right after visible text.
            val appendTextResult = originText!!.subSequence(0, lineEnd).trim();
            val finalText = truncateAndAppendText(appendTextResult, subTextLineCount, contentWidth)
            // 立即设置一次，并在post中再设置一次
            setText(finalText)
            // Applies the same text again after the current layout pass has finished.
            post {
                setText(finalText)
            }
        }
    }

    // 根据文本最大行，截断文字
    private fun truncateAndAppendText(
        subText: CharSequence,
        subTextLineCount: Int,
        contentWidth: Int
    ): Spannable {
        // No ellipsis when nothing was cut, meaning the trimmed prefix equals the whole text, or
        // when the ellipsis is empty.
        var spannable = if (subText == originText || ellipsis.isEmpty()) {
            createTextSpannable(context, subText, null, appendText, appendAppearance)
        } else {
            createTextSpannable(context, subText, ellipsis, appendText, appendAppearance)
        }
        val originStaticLayout = buildStaticLayout(this, spannable, contentWidth)
        // The text is shortened only when the added suffix pushes it past the line budget.
        if (originStaticLayout.lineCount > subTextLineCount) {
            // Drops one character per step from the end, rebuilding and re-measuring each time.
            // For example, with a 3-line budget, a candidate that wraps to 4 lines loses
            // characters until it wraps to 3. If no step breaks out, the last candidate is the
            // ellipsis and append text alone.
            for (i in subText.length - 1 downTo 0) {
                spannable =
                    createTextSpannable(context, subText.subSequence(0, i), ellipsis, appendText, appendAppearance)
                val staticLayout = buildStaticLayout(this, spannable, contentWidth)
                if (staticLayout.lineCount <= subTextLineCount) {
                    // Fitting is not enough: the last line must hold the whole ellipsis plus
                    // append text, so a suffix split across a line break makes the loop keep
                    // shortening.
                    if (spannable.subSequence(
                            staticLayout.getLineStart(staticLayout.lineCount - 1),
                            staticLayout.getLineEnd(staticLayout.lineCount - 1)
                        ).endsWith(ellipsis + appendText)
                    ) {
                        break
                    }
                }
            }
        }
        return spannable
    }


    companion object {
        private const val ELLIPSIS_DEFAULT = "..."
        /**
         * Builds a layout with the view's current paint and text settings so line counts match
         * what the view would draw. Requires textView.layout to be non-null, which onMeasure
         * checks before calling in.
         */
        private fun buildStaticLayout(textView: TextView, text: CharSequence, availableTextWidth: Int): StaticLayout {
            val layout = textView.layout
            return when {
                VERSION.SDK_INT >= VERSION_CODES.M -> {
                    val builder = StaticLayout.Builder.obtain(text, 0, text.length, layout.paint, availableTextWidth)
                    builder.setAlignment(layout.alignment)
                    builder.setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                    builder.setIncludePad(textView.includeFontPadding)
                    //设置断行规则
                    builder.setBreakStrategy(textView.breakStrategy)
                    //设置连字符使用的频率
                    builder.setHyphenationFrequency(textView.hyphenationFrequency)
                    if (VERSION.SDK_INT >= VERSION_CODES.O) {
                        builder.setJustificationMode(textView.justificationMode)
                    }
                    if (VERSION.SDK_INT >= VERSION_CODES.P) {
                        builder.setUseLineSpacingFromFallbacks(textView.isFallbackLineSpacing)
                    }
                    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                        builder.setTextDirection(textView.textDirectionHeuristic)
                    }

                    builder.build()
                }
                else -> {
                    // Below API 23 only paint, alignment, spacing and padding are copied; break
                    // strategy, hyphenation and the later settings are not applied.
                    StaticLayout(
                        text,
                        layout.paint,
                        availableTextWidth,
                        layout.alignment,
                        textView.lineSpacingMultiplier,
                        textView.lineSpacingExtra,
                        textView.includeFontPadding
                    )
                }
            }
        }

        // 根据配置重新构造文本
        private fun createTextSpannable(
            context: Context, text: CharSequence,
            ellipsis: String?, appendText: String?, appendAppearance: Int?
        ): Spannable {
            val result = SpannableStringBuilder(text)
            if (!ellipsis.isNullOrEmpty()) {
                result.append(ellipsis)
                // Index of the last original character; e.g. "abc" plus "..." gives length 6 and
                // start 2.
                val start = result.length - ellipsis.length - 1
                val characterStyles = result.getSpans(
                    start,
                    result.length, CharacterStyle::class.java
                )
                // Each character style touching that last character is stretched to the end, so
                // the ellipsis is drawn like the text before it.
                for (characterStyle in characterStyles) {
                    result.setSpan(
                        characterStyle, result.getSpanStart(characterStyle),
                        result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            if (!appendText.isNullOrEmpty()) {
                // The stretched spans end exclusive, so text appended at the end does not inherit
                // their style.
                result.append(appendText)
                appendAppearance?.let {
                    // The appearance covers exactly the appended characters.
                    result.setSpan(
                        TextAppearanceSpan(context, it),
                        result.length - appendText.length,
                        result.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return result
        }
    }
}

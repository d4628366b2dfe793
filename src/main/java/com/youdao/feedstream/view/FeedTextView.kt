/*
 * Renders an EventInfo by substituting each data value, padded with spaces, for the next $BLANK$
 * placeholder. Start offsets and lengths are gathered in indexMap during substitution. They are
 * then applied as colour spans over the final text.
 */
package com.youdao.feedstream.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.youdao.feedstream.R
import com.youdao.feedstream.model.EventInfo

/**
 * 结构化文本样式
 */
class FeedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val FILL_TEXT = "\$BLANK\$"
    }

    private val indexMap = mutableMapOf<Int, Int>()
    private var spannedString: SpannableString? = null

    fun setTextData(info: EventInfo) {
        var text = info.format

        info.data.forEach {
            // Offsets stay valid because later replacements only change text after this one. For
            // example, "用了$BLANK$分钟" with "30" gives start 2, text "用了 30 分钟" and a span of length
            // 4. Values beyond the last placeholder are dropped.
            val startIndex = text.indexOf(FILL_TEXT)
            if (startIndex != -1) {
                text = text.replaceFirst(FILL_TEXT, " $it ")
                indexMap[startIndex] = it.length + 2
            }
        }

        spannedString = SpannableString(text)
        indexMap.forEach {
            val foregroundColorSpan: ForegroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_neutral_g100))
            spannedString?.setSpan(
                foregroundColorSpan,
                it.key,
                it.key + it.value,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        setText(spannedString)
    }
}

/*
 * Builds a SpannableStringBuilder over text that colours characters and letter runs taken from a
 * search keyword. Non-letter keyword characters are coloured one by one wherever they occur,
 * except punctuation. ASCII letters are grouped by getEnglishKeyWords into runs, which are matched
 * as whole case-insensitive substrings. An empty text or keyword, or any exception, gives null.
 */
package com.youdao.cloud.drive.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * 设置局部文本颜色
 */
object CloudDriveHighlightUtil {
    fun getSpannable(
        text: String,
        keywordText: String,
        highlightColor: Int
    ): SpannableStringBuilder? {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keywordText)) {
            return null
        }

        var keywordFinal = keywordText
        // A keyword over 16 characters is cut to its first 15; shorter ones are used whole.
        if (keywordText.length > 16) {
            keywordFinal = keywordText.substring(0, 15)
        }
        val builder: SpannableStringBuilder
        try {
            //默认色
            builder =
                SpannableStringBuilder(text)
            for (i in keywordFinal.indices) {
                val value = keywordFinal[i]
                // Quoting makes characters such as "." or "*" match literally.
                val regex = Pattern.compile(Pattern.quote(value.toString()))
                val matcher = regex.matcher(text)
                while (true) {
                    if (matcher == null || !matcher.find()) {
                        break
                    }
                    // Letters are skipped here because the run loop below colours them; digits and
                    // spaces are neither letters nor \p{P}, so they are coloured per character,
                    // while "，" or "?" are not.
                    if (!isEnglish(value.toString()) && !isPunctuation(value)) {
                        builder.setSpan(
                            ForegroundColorSpan(highlightColor),
                            matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                }
            }
            //高亮色
            val singleEnglishList = getEnglishKeyWords(keywordFinal)
            if (singleEnglishList.isNotEmpty()) {
                for (singleKey in singleEnglishList) {
                    // Each run holds only ASCII letters, so it needs no quoting; "AB" in the
                    // keyword colours both "ab" and "Ab" in the text.
                    val regex: Pattern = Pattern.compile(
                        singleKey, Pattern.CASE_INSENSITIVE
                    )
                    val matcher = regex.matcher(text)
                    while (true) {
                        if (matcher == null || !matcher.find()) {
                            break
                        }
                        builder.setSpan(
                            ForegroundColorSpan(highlightColor),
                            matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        } catch (e: Exception) {
            return null
        }
        return builder

    }


    private fun isEnglish(charaString: String): Boolean {
        // matches needs the whole string to fit, and the star lets an empty string pass; callers
        // only pass single characters.
        return charaString.matches(Regex("^[a-zA-Z]*"))
    }


    private fun isPunctuation(c: Char): Boolean {
        try {
            // \p{P} is the Unicode punctuation category, covering ASCII marks and full-width ones
            // such as "。".
            val pattern = "\\p{P}"
            val pt = Pattern.compile(pattern)
            return pt.matcher(c.toString()).matches()
        } catch (e: Exception) {
            // Treating a failure as punctuation keeps the character uncoloured.
            return true
        }
    }

    private fun getEnglishKeyWords(content: String?): List<String> {
        val englishKeyList: MutableList<String> = ArrayList()
        try {
            if (null == content || content.isEmpty()) {
                return englishKeyList
            }
            var keyword = ""
            val charaKeyword = content.toCharArray()
            // For "ab中c", the run "ab" is flushed on "中" and "c" is flushed by the last-index
            // check, giving ["ab", "c"].
            for (i in charaKeyword.indices) {
                val c = charaKeyword[i]
                if (isEnglish(c.toString())) {
                    keyword += c
                } else if (!TextUtils.isEmpty(keyword)) {
                    englishKeyList.add(keyword)
                    keyword = ""
                }
                if (i == charaKeyword.size - 1) {
                    if (!TextUtils.isEmpty(keyword)) {
                        englishKeyList.add(keyword)
                        keyword = ""
                    }
                }
            }
        } catch (e: Exception) {
            return englishKeyList
        }
        return englishKeyList
    }

}

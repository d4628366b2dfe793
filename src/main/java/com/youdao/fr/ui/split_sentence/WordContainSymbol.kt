/*
 * Inserts a space after any run of symbols, other than spaces and apostrophes, lying between two
 * word characters, one match per pass until none is left; "a,b" becomes "a, b" while "don't" is
 * unchanged.
 */
package com.youdao.fr.ui.split_sentence

import java.util.regex.Matcher

class WordContainSymbol : SentenceOptimizeStrategy {
    override fun optimize(sentence: String): String {
        var result: String = sentence
        val regex = Regex("(\\w)([^\\w ']+)(\\w)")
        val pattern = regex.toPattern()
        while (true) {
            val wordContainSymbolMatcher: Matcher? = pattern.matcher(result)
            if (wordContainSymbolMatcher == null || !wordContainSymbolMatcher.find()) return result
            wordContainSymbolMatcher.run {
                // 在单词中间的符号后插入空格
                result = regex.replaceFirst(result, Regex.escapeReplacement("${group(1)}${group(2)} ${group(3)}"))
            }
        }
    }
}

/*
 * Removes spaces inside a leading or trailing run of non-word characters, one run per pass, so
 * "hello ! " becomes "hello!". The loop stops as soon as the first such run holds no space, so a
 * trailing run stays untouched when a spaceless leading run exists.
 */
package com.youdao.fr.ui.split_sentence

import java.util.regex.Matcher

class SentencePrefixOrSuffixOrSymbol : SentenceOptimizeStrategy {
    override fun optimize(sentence: String): String {
        var result: String = sentence
        val regex = Regex("^\\W+|\\W+$")
        val pattern = regex.toPattern()
        while (true) {
            val sentencePrefixOrSuffixOrSymbolMatcher: Matcher? = pattern.matcher(result)
            if (sentencePrefixOrSuffixOrSymbolMatcher == null || !sentencePrefixOrSuffixOrSymbolMatcher.find()) return result
            // 只处理首个匹配，其中不含空格时结束
            if (sentencePrefixOrSuffixOrSymbolMatcher.group()?.contains(" ") != true) return result
            val groupStr = sentencePrefixOrSuffixOrSymbolMatcher.group() ?: return result
            result = regex.replaceFirst(result, Regex.escapeReplacement(groupStr.replace(" ", "")))
        }
    }
}

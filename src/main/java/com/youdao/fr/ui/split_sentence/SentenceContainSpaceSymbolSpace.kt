/*
 * Repeatedly rewrites the first space-bounded run of non-word characters so its inner spaces
 * vanish and one space follows it, turning "a , b" into "a, b", until no such run remains.
 */
package com.youdao.fr.ui.split_sentence

import java.util.regex.Matcher

class SentenceContainSpaceSymbolSpace : SentenceOptimizeStrategy {
    override fun optimize(sentence: String): String {
        var result: String = sentence
        val regex = Regex("( )(\\W+)( )")
        val pattern = regex.toPattern()
        while (true) {
            val sentenceSpaceMatcher: Matcher? = pattern.matcher(result)
            if (sentenceSpaceMatcher == null || !sentenceSpaceMatcher.find()) return result
            sentenceSpaceMatcher.run {
                // 去掉符号前后的空格，只在符号后保留一个空格
                result = regex.replaceFirst(result, Regex.escapeReplacement(group(2).replace(" ", "") + group(1)))
            }
        }
    }
}

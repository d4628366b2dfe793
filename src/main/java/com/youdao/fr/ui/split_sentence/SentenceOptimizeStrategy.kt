/*
 * Contract for rewriting a sentence string into an adjusted string.
 */
package com.youdao.fr.ui.split_sentence

interface SentenceOptimizeStrategy {
    fun optimize(sentence: String): String
}

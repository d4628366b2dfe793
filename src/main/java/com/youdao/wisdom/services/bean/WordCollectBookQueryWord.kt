/*
 * QueryWord that carries a tts string and extends equality and hashing to cover it.
 */
package com.youdao.wisdom.services.bean

import java.util.Objects

data class WordCollectBookQueryWord(val tts:String): QueryWord() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as WordCollectBookQueryWord
        // super.equals compares the inherited QueryWord state first, so two words that differ only
        // in tts are still unequal.
        if (!super.equals(other)) return false
        return Objects.equals(other.tts, tts)
    }

    override fun hashCode(): Int {
        // Folds tts into the parent hash with factor 31, so objects that are equal also hash
        // equally.
        return super.hashCode() * 31 + tts.hashCode()
    }
}
